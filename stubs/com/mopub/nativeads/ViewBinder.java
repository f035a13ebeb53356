/*
 * Stand-in for the MoPub native view binder (an outside ad service, not rebuilt here): which views
 * of the app's layout a MoPub ad renders into. The stand-in ad renders itself, so it holds nothing.
 */
package com.mopub.nativeads;

public class ViewBinder {
}
