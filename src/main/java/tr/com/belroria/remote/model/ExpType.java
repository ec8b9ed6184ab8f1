/*
 * Kind of a modifier rule expression; map is its sole constant.
 */
package tr.com.belroria.remote.model;

public enum ExpType {
    map;
}
