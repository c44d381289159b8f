// Stand-in for the editor library (org.wordpress.android.editor.lib): its application base class.
package org.wordpress.android.editor.lib.base;

import android.app.Application;

public class BaseApplication extends Application {
}
