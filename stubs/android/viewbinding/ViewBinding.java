// Stand-in for android.viewbinding.ViewBinding (not served), the interface that
// android.databinding.ViewDataBinding 9.5.0 implements.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
