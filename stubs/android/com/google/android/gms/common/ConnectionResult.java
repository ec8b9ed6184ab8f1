// Stand-in for Google Play services (com.google.android.gms.common.ConnectionResult): not served here.
package com.google.android.gms.common;

public final class ConnectionResult {
}
