// Small working replacement for android.databinding.DataBindingUtil (data-binding runtime): sets an
// activity's layout and makes its binding. What the processor's generated mapper would know, which
// binding class belongs to which layout tag, is kept in BINDINGS.
package android.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public final class DataBindingUtil {
    private static final Map<String, String> BINDINGS = new HashMap<>();

    static {
        BINDINGS.put("layout/li_activity_personal_diamond_0", "com.eldanex.live.databinding.PersonalDiamondBinding");
    }

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        String bindingClass = BINDINGS.get(String.valueOf(root.getTag()));
        if (bindingClass == null) {
            throw new IllegalArgumentException("no binding for the layout tagged " + root.getTag());
        }
        try {
            return (T) Class.forName(bindingClass)
                    .getMethod("bind", View.class, DataBindingComponent.class)
                    .invoke(null, root, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't make " + bindingClass, e);
        }
    }
}
