/*
 * Declares three levels, required, optional and none, whose ordinals are 0, 1 and 2 in that order.
 */
package tr.com.belroria.util.login;

public enum Requirement {
    required,
    optional,
    none
}
