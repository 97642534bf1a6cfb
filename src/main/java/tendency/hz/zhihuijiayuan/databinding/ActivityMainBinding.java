/*
 * Binds the activity_main layout, rooted at a MyDrawerLayout, to typed fields for the root and
 * eighteen views by id: top-bar controls including scan, development and a city picker, the card
 * RecyclerView with a loading GIF view, a no-card layout with an add button, and login and
 * logged-out menu areas with portraits and names. Creation goes through the inflate and bind
 * factories to the constructor, which walks the view tree once and casts each array slot. No
 * expressions are bound, so the flag methods only record that a rebind was requested.
 */
package tendency.hz.zhihuijiayuan.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so only ids map to slots: the eighteen ids take slots 1
        // to 18 and slot 0 is the root.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(tendency.hz.zhihuijiayuan.R.id.layout_body, 1);
        sViewsWithIds.put(tendency.hz.zhihuijiayuan.R.id.layout_top, 2);
        sViewsWithIds.put(tendency.hz.zhihuijiayuan.R.id.btn_go_me_main, 3);
        sViewsWithIds.put(tendency.hz.zhihuijiayuan.R.id.layout_city_picker, 4);
        sViewsWithIds.put(tendency.hz.zhihuijiayuan.R.id.text_city_name, 5);
        sViewsWithIds.put(tendency.hz.zhihuijiayuan.R.id.btn_scan_main, 6);
        sViewsWithIds.put(tendency.hz.zhihuijiayuan.R.id.btn_development_main, 7);
        sViewsWithIds.put(tendency.hz.zhihuijiayuan.R.id.recycler_card_main, 8);
        sViewsWithIds.put(tendency.hz.zhihuijiayuan.R.id.img_loading, 9);
        sViewsWithIds.put(tendency.hz.zhihuijiayuan.R.id.layout_no_card, 10);
        sViewsWithIds.put(tendency.hz.zhihuijiayuan.R.id.btn_add_card, 11);
        sViewsWithIds.put(tendency.hz.zhihuijiayuan.R.id.view_unLogin_menu, 12);
        sViewsWithIds.put(tendency.hz.zhihuijiayuan.R.id.layout_unlogin, 13);
        sViewsWithIds.put(tendency.hz.zhihuijiayuan.R.id.ic_portrait, 14);
        sViewsWithIds.put(tendency.hz.zhihuijiayuan.R.id.text_name, 15);
        sViewsWithIds.put(tendency.hz.zhihuijiayuan.R.id.layout_login, 16);
        sViewsWithIds.put(tendency.hz.zhihuijiayuan.R.id.img_portrait, 17);
        sViewsWithIds.put(tendency.hz.zhihuijiayuan.R.id.text_login_name, 18);
    }
    // views
    @NonNull
    public final android.widget.ImageView btnAddCard;
    @NonNull
    public final TextView btnDevelopmentMain;
    @NonNull
    public final LinearLayout btnGoMeMain;
    @NonNull
    public final LinearLayout btnScanMain;
    @NonNull
    public final SimpleDraweeView icPortrait;
    @NonNull
    public final pl.droidsonroids.gif.GifImageView imgLoading;
    @NonNull
    public final SimpleDraweeView imgPortrait;
    @NonNull
    public final LinearLayout layoutBody;
    @NonNull
    public final LinearLayout layoutCityPicker;
    @NonNull
    public final LinearLayout layoutLogin;
    @NonNull
    public final FrameLayout layoutNoCard;
    @NonNull
    public final tendency.hz.zhihuijiayuan.weight.MyDrawerLayout layoutSlide;
    @NonNull
    public final LinearLayout layoutTop;
    @NonNull
    public final LinearLayout layoutUnlogin;
    @NonNull
    public final RecyclerView recyclerCardMain;
    @NonNull
    public final TextView textCityName;
    @NonNull
    public final TextView textLoginName;
    @NonNull
    public final TextView textName;
    @NonNull
    public final LinearLayout viewUnLoginMenu;

    public ActivityMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 19 slots: the drawer root plus 18 ids; each cast below uses the slot its id received,
        // for example text_city_name at 5 becomes textCityName and img_loading at 9 becomes the
        // GIF view.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.btnAddCard = (android.widget.ImageView) bindings[11];
        this.btnDevelopmentMain = (TextView) bindings[7];
        this.btnGoMeMain = (LinearLayout) bindings[3];
        this.btnScanMain = (LinearLayout) bindings[6];
        this.icPortrait = (SimpleDraweeView) bindings[14];
        this.imgLoading = (pl.droidsonroids.gif.GifImageView) bindings[9];
        this.imgPortrait = (SimpleDraweeView) bindings[17];
        this.layoutBody = (LinearLayout) bindings[1];
        this.layoutCityPicker = (LinearLayout) bindings[4];
        this.layoutLogin = (LinearLayout) bindings[16];
        this.layoutNoCard = (FrameLayout) bindings[10];
        // The root is cast to MyDrawerLayout, so a root of any other class would throw here; its
        // layout tag is then cleared so the same view cannot pass bind again.
        this.layoutSlide = (tendency.hz.zhihuijiayuan.weight.MyDrawerLayout) bindings[0];
        this.layoutSlide.setTag(null);
        this.layoutTop = (LinearLayout) bindings[2];
        this.layoutUnlogin = (LinearLayout) bindings[13];
        this.recyclerCardMain = (RecyclerView) bindings[8];
        this.textCityName = (TextView) bindings[5];
        this.textLoginName = (TextView) bindings[18];
        this.textName = (TextView) bindings[15];
        this.viewUnLoginMenu = (LinearLayout) bindings[12];
        // Stores this binding on the root only after every field is assigned, so it can be fetched
        // from the view later.
        setRootTag(root);
        // Replaces the all-ones initial flag value, which the field initializer sets just after
        // super, with 0x1L and schedules the first rebind, which only clears the flag.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag and stands for the whole layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run and zeroed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted without storing the value; no variable is read anywhere in
        // this class.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock mirrors invalidateAll; clearing them
            // ends the pending state.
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
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating through DataBindingUtil lets it build the binding for the inflated root,
        // whether or not it is attached to root.
        return android.databinding.DataBindingUtil.<ActivityMainBinding>inflate(inflater, tendency.hz.zhihuijiayuan.R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached and then passes through bind, so the tag check guards this path too.
        return bind(inflater.inflate(tendency.hz.zhihuijiayuan.R.layout.activity_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a freshly inflated activity_main root carries this tag; for example a view tagged
        // layout/activity_findpwd_step1_0 is rejected with a RuntimeException naming the tag
        // found.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
