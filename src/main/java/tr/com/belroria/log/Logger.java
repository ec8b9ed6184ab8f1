/*
 * Static logging front end. Each public method picks a level and calls log, which, while
 * isLogEnabled is true, prefixes the message with the caller's file, line and method and passes it
 * to LogWriter. printObject and logException write to standard output and the stack trace instead,
 * under the same flag.
 */
package tr.com.belroria.log;

public class Logger {

    /**
     * Gates every output path; with this initial false value no method here writes anything.
     */
    private static boolean isLogEnabled = false;

    public static void logVerbose(String tag, String message) {
        log(1, tag, message);
    }

    public static void logDebug(Object message) {
        log(2, null, message);
    }

    public static void logDebug(String tag, Object message) {
        log(2, tag, message);
    }

    public static void logInfo(Object message) {
        log(3, null, message);
    }

    public static void logInfo(String tag, Object message) {
        log(3, tag, message);
    }

    /**
     * The key becomes the log tag and the value the message, at debug level.
     */
    public static void logKeyValue(String key, Object value) {
        log(2, key, value);
    }

    public static void logResponse(Object response) {
        log(2, null, response);
    }

    public static void logError(Object message) {
        log(5, null, message);
    }

    public static void logError(String tag, Object message) {
        log(5, tag, message);
    }

    public static void printObject(Object object) {
        if (isLogEnabled) {
            System.out.println(object.toString());
        }
    }

    public static void logException(Exception ex) {
        if (isLogEnabled) {
            ex.printStackTrace();
        }
    }

    /**
     * A level outside 1 to 6 produces no output, and a null tag falls back to the caller's file
     * name.
     */
    private static void log(int logLevel, String tagName, Object message) {
        if (isLogEnabled) {

            String[] logInformation = buildLogParts(tagName, message);
            String tag = logInformation[0];
            String log = logInformation[1];
            String stackTraceInformation = logInformation[2];

            String logMessage;

            // levels 1..6: verbose, debug, info, warn, error, assert
            switch (logLevel) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    logMessage = stackTraceInformation + log;
                    LogWriter.writeLog(logLevel, tag, logMessage);
                    break;

                default:
                    break;
            }
        }
    }

    private static String[] buildLogParts(String tagName, Object message) {
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();

        // Index 5 relies on the fixed call depth of public method, then log, then buildLogParts
        // under getStackTrace; reaching log or buildLogParts by any other path reports the wrong
        // frame.
        String className = ste[5].getFileName();
        String methodName = ste[5].getMethodName();
        int lineNumber = ste[5].getLineNumber();

        String etchedMethodName = methodName.substring(0, 1).toUpperCase() + methodName.substring(1);

        StringBuilder stackTraceInfo = new StringBuilder();
        stackTraceInfo.append("[ ");
        stackTraceInfo.append("(");
        stackTraceInfo.append(className + ":" + lineNumber + ")#" + etchedMethodName);
        stackTraceInfo.append(" ] ");

        String tag = tagName != null ? tagName : className;
        // A null message is replaced by fixed text instead of throwing.
        String log = message != null ? message.toString() : "Log with null object";

        return new String[]{tag, log, stackTraceInfo.toString()};
    }

}
