/*
 * Declares the two interfaces of the edit-my-info screen. View2 is the view side: its setters take
 * one profile field each (head, name, id, sex, sign, age, auth, love status, home, job), and
 * isActive is its only query. EditMyInfoView holds the user's commands: open each field's editor,
 * go back, copy the user id and toggle editing.
 */
package com.vv51.vvlive.ui.editmyinfo;

/**
 * Contract between the edit-my-info fragment and its presenter.
 */
public class EditMyInfoContract {

    public interface View2 extends com.vv51.vvlive.mvp.BaseView<EditMyInfoView> {
        void setUserHead(String headURL);

        void setUserName(String name);

        void setVvId(String vvId);

        void setSex(short sex);

        void setSign(String sign);

        void setAgeInfo(int age, String xingzuo);

        void setAuthStatus(boolean authed);

        void setLoveStatus(int mType);

        void setHome(String region, String city);

        void setJob(String job);

        boolean isActive();
    }

    /**
     * This extends the mvp Presenter, not BaseView, and it is the type that View2's BaseView is
     * bound to.
     */
    public interface EditMyInfoView extends com.vv51.vvlive.mvp.Presenter {
        void goBack();

        void showEditUserHeadImageActivity();

        void showEditUserNameActivity();

        void showEditSecretDialog();

        void showEditSexActivity();

        void showEditSignatureActivity();

        void showUserIdenView();

        void showEditAgeDialog();

        void showEditHometownDialog();

        void showEditJobActivity();

        void showEditHeadFrame();

        void copyUserIdToClipboard();

        void toggleEditable();
    }
}
