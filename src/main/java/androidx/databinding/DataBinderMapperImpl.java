package androidx.databinding;

import android.view.View;

import com.admin.myhrone.databinding.OtpDialogBinding;

/**
 * Written in place of the mapper the data binding compiler generates, which DataBindingUtil loads
 * by this name. The app's only data binding layout is otp_dialog.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == com.admin.myhrone.R.layout.otp_dialog) {
            return OtpDialogBinding.bind(component, view);
        }
        return null;
    }

    /**
     * Only merge layouts bind several root views; otp_dialog is not one.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Tags exist only in layouts the compiler has processed, so no tag names a layout here.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
