/*
 * Maps level numbers 1 to 6 onto android.util.Log verbose, debug, info, warn, error and wtf, and
 * silently drops any other value. These numbers differ from android.util.Log's own constants,
 * which run from 2 for VERBOSE to 7 for ASSERT.
 */
package tr.com.belroria.log;

import android.util.Log;

public class LogWriter {

    public static void writeLog(int level, String tag, String logMessage) {
        switch (level) {
            case 1:
                Log.v(tag, logMessage);
                break;
            case 2:
                Log.d(tag, logMessage);
                break;
            case 3:
                Log.i(tag, logMessage);
                break;
            case 4:
                Log.w(tag, logMessage);
                break;
            case 5:
                Log.e(tag, logMessage);
                break;
            case 6:
                Log.wtf(tag, logMessage);
                break;

            default:
                break;
        }

    }

}
