/*
 * Wraps a CityPicker in a dialog and remembers the province and city it settles on. setHometown
 * supplies the starting pair, which is applied to the picker when the dialog is built, and every
 * pick overwrites it. The pair held at destroy time goes to the outer listener.
 */
package com.vv51.vvlive.ui.editmyinfo.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.dialog.BaseDialogFragment;
import com.vv51.vvlive.vvbase.log.Logger2;

public class HometownDialog extends BaseDialogFragment {

    private String province, city;
    private CityPicker cityPicker;
    private HometownSelectListener listener;
    private Logger2 logger = Logger2.getLogger(getClass().getName());

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_editinfo_hometown, null);
        Dialog dialog = createDialog(contentView);
        cityPicker = new CityPicker(getContext(), contentView);
        cityPicker.setListener(new HometownSelectListener() {
            @Override
            public void onHometownSelected(String province, String city) {
                HometownDialog.this.province = province;
                HometownDialog.this.city = city;
                logger.info(province + "," + city);
            }
        });
        // Province must be applied before city, since setting the province reloads the city
        // column.
        cityPicker.setProvince(province);
        cityPicker.setCity(city);
        return dialog;
    }

    @Override
    public void onDestroy() {
        logger.info("onDestroy return HomeTown data");
        super.onDestroy();
        // Runs on every destroy, so the caller gets the setHometown pair back if nothing was
        // picked.
        if (listener != null) {
            listener.onHometownSelected(province, city);
        }
    }

    public void setHometownListener(HometownSelectListener listener) {
        this.listener = listener;
    }

    public void setHometown(String province, String city) {
        this.province = province;
        this.city = city;
    }
}
