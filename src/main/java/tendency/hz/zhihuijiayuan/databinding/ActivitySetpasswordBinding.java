/*
 * Gives typed access to the activity_setpassword views: the back image, the two password inputs
 * and the register button. A static id table assigns each of these views a slot, and the
 * constructor casts the slots that mapBindings returns into final fields, with the root
 * LinearLayout in slot 0. Callers obtain an instance through inflate, which delegates to
 * DataBindingUtil or to bind, or directly through bind. bind accepts only a view tagged with the
 * activity_setpassword layout tag. Nothing is bound from data, so a rebind only clears the pending
 * flag.
 */
package tendency.hz.zhihuijiayuan.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tendency.hz.zhihuijiayuan.R;

public class ActivitySetpasswordBinding extends android.databinding.ViewDataBinding {



    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the indexes cast in the constructor.
        sViewsWithIds.put(R.id.img_btn_back, 1);
        sViewsWithIds.put(R.id.edt_pwd1, 2);
        sViewsWithIds.put(R.id.edt_pwd2, 3);
        sViewsWithIds.put(R.id.btn_register, 4);
    }
    // views
    @NonNull
    public final android.widget.Button btnRegister;
    @NonNull
    public final android.widget.EditText edtPwd1;
    @NonNull
    public final android.widget.EditText edtPwd2;
    @NonNull
    public final android.widget.ImageView imgBtnBack;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySetpasswordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields are registered, so onFieldChange never has a field to handle.
        super(bindingComponent, root, 0);
        // Length 5 holds the root in slot 0 and the four mapped ids. A view of the wrong type
        // makes its cast throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnRegister = (android.widget.Button) bindings[4];
        this.edtPwd1 = (android.widget.EditText) bindings[2];
        this.edtPwd2 = (android.widget.EditText) bindings[3];
        this.imgBtnBack = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag from the root after it has been matched.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Holds the same lock that executeBindings uses to read and clear the flags, so the bit
        // cannot be lost between the two calls.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero flags mean a rebind has been requested but executeBindings has not run yet.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock is the whole effect, because there are no
        // expressions to apply.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ActivitySetpasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySetpasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil mapping activity_setpassword to this class.
        return (ActivitySetpasswordBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, tendency.hz.zhihuijiayuan.R.layout.activity_setpassword, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySetpasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySetpasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Parentless inflation means the root's layout params are not applied.
        return bind(inflater.inflate(tendency.hz.zhihuijiayuan.R.layout.activity_setpassword, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySetpasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySetpasswordBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException for any other tag, including null on a view inflated outside
        // data binding.
        if (!"layout/activity_setpassword_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySetpasswordBinding(bindingComponent, view);
    }
}
