/*
 * Contract each banner bean meets: build its view from a context.
 */
package com.vv51.vvlive.utils.BannerAnalysis;

import android.content.Context;
import android.view.View;

public interface IBaseBean {

    View getView(Context context);
}
