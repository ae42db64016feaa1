/*
 * Connects a country-code list screen to a CountryCodes store. Each call queries the store and
 * forwards the result, or an empty state, to the view given at construction.
 */
package com.vv51.vvlive.ui.login.phonelogin.presenter;

import android.content.Context;

import com.vv51.vvlive.master.user.CountryCodes;
import com.vv51.vvlive.ui.login.phonelogin.CountriesListContract;

import java.util.List;

public class LoginPresenter implements CountriesListContract.Presenter{
    private CountriesListContract.View2 view;
    private CountryCodes accountStore;
    public LoginPresenter(Context context, CountriesListContract.View2 view) {
        accountStore = new CountryCodes(context);
        this.view = view;
    }


    @Override
    public void start() {

    }

    /**
     * Always reports back to the view with the original text and whatever dial code the lookup
     * returned.
     */
    public void onPhoneTextChanged(String phone) {
        String currentCountry = accountStore.findDialCode(phone);
        view.returnCountry(phone,currentCountry);

    }

    public void showHistory() {
        List<Object> historyNames =accountStore.getCountryNames();
        // A null list leaves the view unchanged, while an empty list is still shown.
        if(historyNames!=null){
            view.showCountries(historyNames);
        }
    }

    public void searchHistory(String keyword){

        List<Object> historyNames =accountStore.searchCountryNames(keyword);
        // Unlike showHistory, both null and empty results fall through to the empty state.
        if(historyNames!=null&&!historyNames.isEmpty()){
            view.showCountries(historyNames);
        }else{
            view.showEmptyState();
        }
    }

    public void selectHistoryItem(String name){
        int index = accountStore.indexOfCountry(name);
        // An index of -1 skips scrolling, so the view keeps its position.
        if(index!=-1){
            view.scrollToPosition(index);
        }

    }
}
