/*
 * Binds the activity_findpwd_step1 layout to typed fields for its back button, phone and SMS code
 * inputs, and send-code and next buttons. Every static inflate and bind method ends in the
 * constructor, which walks the view tree once into an indexed array and casts each slot to its
 * field. The layout binds no expressions, so the dirty-flag methods only track whether a rebind
 * was requested, and executeBindings just clears the flag.
 */
package tendency.hz.zhihuijiayuan.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActivityFindpwdStep1Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(tendency.hz.zhihuijiayuan.R.id.img_btn_back, 1);
        sViewsWithIds.put(tendency.hz.zhihuijiayuan.R.id.edt_phone, 2);
        sViewsWithIds.put(tendency.hz.zhihuijiayuan.R.id.edt_sms_code, 3);
        sViewsWithIds.put(tendency.hz.zhihuijiayuan.R.id.btn_send_sms, 4);
        sViewsWithIds.put(tendency.hz.zhihuijiayuan.R.id.btn_next, 5);
    }
    // views
    @NonNull
    public final android.widget.Button btnNext;
    @NonNull
    public final TextView btnSendSms;
    @NonNull
    public final EditText edtPhone;
    @NonNull
    public final EditText edtSmsCode;
    @NonNull
    public final android.widget.ImageView imgBtnBack;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityFindpwdStep1Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills 6 slots in one pass, the root plus five ids; each cast below must use
        // the index given to its id above, for example edt_phone at slot 2 becomes edtPhone.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnNext = (android.widget.Button) bindings[5];
        this.btnSendSms = (TextView) bindings[4];
        this.edtPhone = (EditText) bindings[2];
        this.edtSmsCode = (EditText) bindings[3];
        this.imgBtnBack = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag means a later bind on this same view fails the tag check;
        // setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer sets every bit and runs right after super; this call narrows
        // it to 0x1L and schedules the first rebind.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, so setting it marks the whole layout dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored: every variable id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are swapped out under the same lock invalidateAll takes; with no expressions
            // to apply, clearing them is the whole effect.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static ActivityFindpwdStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFindpwdStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityFindpwdStep1Binding>inflate(inflater, tendency.hz.zhihuijiayuan.R.layout.activity_findpwd_step1, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFindpwdStep1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFindpwdStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(tendency.hz.zhihuijiayuan.R.layout.activity_findpwd_step1, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFindpwdStep1Binding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFindpwdStep1Binding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only the root view of this layout, which carries this tag until the constructor
        // clears it; a view from another layout, or one already bound, throws.
        if (!"layout/activity_findpwd_step1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFindpwdStep1Binding(bindingComponent, view);
    }
}
