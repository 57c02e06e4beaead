package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for androidx.viewbinding (not served by the registry): the interface that the
 * hand-written binding classes in the app's databinding package implement.
 */
public interface ViewBinding {
    View getRoot();
}
