/*
 * Runs a two-tab search screen where tab 0 searches users and tab 1 searches topics. A keyword
 * from the input view goes through search, which stops any earlier request by clearing its
 * callable flag and then starts a new request through the API client. Each request object is also
 * its own callback and posts its reply or error to the Handler, and messageCallback passes that
 * reply to the current result view. searchActive and the input's text watcher stay in their busy
 * state from the start of a request until finishSearch runs on a matching reply or error.
 * setupTabs must supply a result view before search sends anything.
 */
package com.vv51.vvlive.ui.main.search;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetTopicListRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserInfoListRsp;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.main.homepage.topicroom.TopicRoomActivity;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;
import com.vv51.vvlive.ui.social.friendzone.UserProfileData;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.PageCounter;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.List;

public class SearchPresenter implements SearchContract.SearchView
{
    private final Logger2 logger =  Logger2.getLogger(getClass());

    /**
     * Indexed by tabIndex, so entry 0 belongs to the user tab and entry 1 to the topic tab; both
     * entries hold the same hint string.
     */
    public final static int[] HINT_RES_IDS = new int[]{R.string.userhome_searchfriend_hint, R.string.userhome_searchfriend_hint};
    /**
     * Also indexed by tabIndex: the user tab passes -1 and the topic tab passes 16 to the input
     * view's setMaxLength.
     */
    public final static int[] MAX_LENGTHS = new int[]{-1, 16};

    /**
     * 0 means the user tab and 1 the topic tab; handler messages carry the request's tab in arg1
     * and are compared against this value.
     */
    private int tabIndex;
    /**
     * Starts empty rather than null so the equals calls in search and in the error branch never
     * dereference null.
     */
    private String keyword = "";

    /**
     * Set when a request is sent and cleared by finishSearch; while it is true, searching the same
     * keyword again does nothing.
     */
    private boolean searchActive;

    private final com.vv51.vvlive.ui.search.SearchContract.SearchView inputView;
    private final SearchContract.ResultPresenter tabView;
    private final FragmentActivityRoot activity;

    /**
     * Only the newest request of each kind is held here, and replies are matched by identity, so a
     * reply from an older request is ignored.
     */
    private UserSearchRequest userRequest;
    private TopicSearchRequest topicRequest;
    private final Handler handler;

    private SearchContract.SearchResultView resultView;

    private MasterApiClient protoClient;

    public SearchPresenter(FragmentActivityRoot activityRoot, com.vv51.vvlive.ui.search.SearchContract.SearchView inputView,
            SearchContract.ResultPresenter tabView) {
        activity = activityRoot;
        this.inputView = inputView;
        this.inputView.setPresenter(this);
        this.tabView = tabView;
        this.tabView.setPresenter(this);

        // messageCallback is a field initializer, so it has already been assigned when the
        // constructor body builds the Handler.
        handler = new Handler(messageCallback);

        protoClient = AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    @Override
    public void start()
    {
        logger.debug("start");
        // The first call uses tabIndex 0 (the user tab) until setupTabs changes it.
        inputView.applyTheme(0);
        inputView.setHintResId(HINT_RES_IDS[tabIndex]);
        inputView.setMaxLength(MAX_LENGTHS[tabIndex]);
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onBack()
    {
        inputView.hideKeyboard();
        activity.finish();
    }

    @Override
    public void setupTabs(int index, SearchContract.SearchResultView resultView)
    {
        tabIndex = index;
        // Clearing searchActive before the search(keyword) call below makes the same keyword run
        // again on the newly chosen tab.
        finishSearch();
        this.resultView = resultView;
        this.resultView.setPresenter(this);

        inputView.setHintResId(HINT_RES_IDS[tabIndex]);
        inputView.setMaxLength(MAX_LENGTHS[tabIndex]);
        // Reruns the stored keyword on the new tab; if the keyword is empty this only resets it.
        search(keyword);
    }

    @Override
    public void onDestroy() {
        keyword = "";

        // Removes queued replies (what 0) and errors (what 1), and marks live requests not
        // callable so a late reply reaches neither view.
        handler.removeMessages(0);
        handler.removeMessages(1);

        if(userRequest != null){
            userRequest.setCallable(false);
            userRequest = null;
        }

        if(topicRequest != null){
            topicRequest.setCallable(false);
            topicRequest = null;
        }
    }

    @Override
    public void showMessage(String content) {
        EventReporter.reportSearchTopicClick(keyword, content);
        // content is the topic text taken from the tapped row.
        TopicRoomActivity.start(activity, content, 2, keyword);
    }

    @Override
    public void showUserInfo(final UserInfo userInfo) {
        EventReporter.reportSearchUserToSpace(keyword, userInfo.getUserID());
        FriendZoneActivity.start(activity, UserProfileData.fromUserInfo(userInfo));
    }

    @Override
    public void showFollowState(UserInfo userInfo) {
        // Only reports an event; the follow action itself happens inside the row's CareButton.
        EventReporter.reportSearchUserClickAttention(keyword, userInfo.getUserID());
    }

    @Override
    public void search(String keyword)
    {
        logger.info("startSearch " + keyword + " " + searchActive + " " + this.keyword);
        // An empty keyword only clears the stored one; it sends nothing and leaves any in-flight
        // request running.
        if(TextUtils.isEmpty(keyword)){
            this.keyword = "";
        }else if(!this.keyword.equals(keyword) || !searchActive) {
            // Returns before storing the keyword, so a search made before setupTabs leaves no
            // trace.
            if (resultView == null)
                return;
            this.keyword = keyword;

            // Stops requests of both kinds whatever the tab, so a reply from the other tab cannot
            // land later.
            if (userRequest != null) {
                userRequest.setCallable(false);
            }
            if (topicRequest != null) {
                topicRequest.setCallable(false);
            }
            // Both result fragments respond to onSuccess by showing the loading overlay.
            resultView.onSuccess();
            if (tabIndex == 0) {
                userRequest = new UserSearchRequest(keyword);
                // The page size (15) and page index (0) come from the new request's counters.
                protoClient.searchUsers(keyword, userRequest.getPageTotal(), userRequest.getPageIndex(), userRequest);

                EventReporter.reportSearchUserAndLive(keyword, "user");
            } else {
                topicRequest = new TopicSearchRequest(keyword);
                protoClient.searchTopics(keyword, topicRequest);

                EventReporter.reportSearchUserAndLive(keyword, "huati");
            }
            // The text watcher stays off until finishSearch turns it back on.
            inputView.setTextWatcherEnabled(false);
            searchActive = true;
        }
    }

    @Override
    public void onQueryChanged(String newQuery) {
        search(newQuery);
    }

    @Override
    public void refresh() {
        // Only the user tab pages. userRequest must already exist from an earlier search. The same
        // object is reused, so the identity check in handleUserResponse still matches its reply.
        userRequest.nextPage();
        protoClient.searchUsers(userRequest.getKeyword(), userRequest.getPageTotal(), userRequest.getPageIndex(), userRequest);
    }

    private void finishSearch() {
        searchActive = false;
        inputView.setTextWatcherEnabled(true);
    }

    private boolean handleUserResponse(UserSearchRequest request)
    {
        // Returning false keeps searchActive set, so a stale reply does not end the current
        // search.
        if(request != userRequest){
            return false;
        }

        List<UserInfo> data = request.getResponse().getUserList();
        // Pages after the first are added below the existing rows; the first page replaces them.
        if(request.getPageIndex() > 1)
        {
            resultView.appendResults(data);
        }else{
            resultView.showResults(data);
        }
        return true;
    }

    private boolean handleTopicResponse(TopicSearchRequest request){
        if(request != topicRequest){
            return false;
        }

        GetTopicListRsp response = request.getResponse();
        // Topic results are never paged, so they always replace the list.
        resultView.showResults(response.topic);
        return true;
    }

    // what 0: response received, what 1: request failed; arg1 is the tab the request belongs to
    private final Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {
            switch (msg.what) {
                case 0:
                    // A reply whose tab no longer matches is dropped without calling finishSearch.
                    if(msg.arg1 == tabIndex)
                    {
                        boolean finish;
                        if(msg.arg1 == 0) {
                            finish = handleUserResponse((UserSearchRequest) msg.obj);
                        }else{
                            finish = handleTopicResponse((TopicSearchRequest) msg.obj);
                        }
                        if(finish){
                            finishSearch();
                        }
                    }
                    break;
                case 1:
                    // Errors are matched by keyword, not by object identity, so an error from an
                    // older request for the same keyword still ends the search.
                    if(msg.arg1 == tabIndex)
                    {
                        boolean isAppend;
                        String callKey;
                        if(msg.arg1 == 0)
                        {
                            callKey = ((UserSearchRequest) msg.obj).getKeyword();
                            // An error on any page other than page 1 counts as a failed append.
                            // Topic errors always clear the list.
                            isAppend = ((UserSearchRequest)msg.obj).getPageIndex() != 1;
                        }else{
                            callKey = ((TopicSearchRequest) msg.obj).getKeyword();
                            isAppend = false;
                        }

                        if(callKey.equals(keyword)){
                            if(isAppend){
                                // A null append makes the user fragment disable further footer
                                // loading.
                                resultView.appendResults(null);
                            }else{
                                resultView.showResults((List<UserInfo>)null);
                            }
                            finishSearch();
                            // arg2 holds the appId passed by OnError; only when it equals 4 is the
                            // retry view shown over the empty state.
                            if(msg.arg2 == 4){
                                resultView.showError(callKey);
                            }
                        }
                    }
                    break;
            }

            // Returning false lets the Handler also run its own handleMessage after this callback.
            return false;
        }
    };

    /**
     * Holds one user search: its keyword, paging counters, latest reply and a callable flag. Its
     * callbacks post what 0 or what 1 with arg1 = 0 and itself as obj.
     */
    private class UserSearchRequest extends PageCounter implements MasterApiClient.SearchUserCallback
    {
        private final String keyword;

        private GetUserInfoListRsp response;

        private boolean callable = true;

        public UserSearchRequest(String keyword){
            this.keyword = keyword;
            // Fifteen users per page, starting from page index 0.
            setPageTotal(15);
            setPageIndex(0);
        }

        public int getTabIndex(){
            return 0;
        }

        public String getKeyword(){
            return keyword;
        }

        public GetUserInfoListRsp getResponse(){
            return response;
        }

        public void setCallable(boolean isCallable){
            this.callable = isCallable;
        }

        @Override
        public void onUserInfoListRsp(final GetUserInfoListRsp rsp) {
            response = rsp;
            // Posting to the handler moves handling onto the looper of the thread that built the
            // presenter instead of running it inside the client callback.
            handler.sendMessage(handler.obtainMessage(0, getTabIndex(), 0, this));
        }

        @Override
        public boolean OnError(final int appId, final int errorType, final Throwable throwable) {
            NetErrorHandler.showRequestErrorDefault(appId,errorType);
            // appId goes in arg2 so the error branch can decide whether to offer a retry.
            handler.sendMessage(handler.obtainMessage(1, getTabIndex(), appId, this));
            return true;
        }

        @Override
        public boolean IsCallable() {
            return callable;
        }
    }

    /**
     * Holds one topic search. It has no paging and posts with arg1 = 1, so messageCallback sends
     * its messages to the topic branch.
     */
    private class TopicSearchRequest implements MasterApiClient.SearchTopicCallback
    {
        private final  String keyword;

        private GetTopicListRsp response;

        private boolean callable = true;

        public TopicSearchRequest(String keyword){
            this.keyword = keyword;
        }

        public void setCallable(boolean isCallable){
            this.callable = isCallable;
        }

        public int getTabIndex(){
            return 1;
        }

        public String getKeyword(){
            return keyword;
        }

        public GetTopicListRsp getResponse(){
            return response;
        }

        @Override
        public void onTopicListRsp(final GetTopicListRsp rsp) {
            response = rsp;
            handler.sendMessage(handler.obtainMessage(0, getTabIndex(), 0, this));
        }

        @Override
        public boolean OnError(final int appId, final int errorType, final Throwable throwable) {
            NetErrorHandler.showRequestErrorDefault(appId,errorType);
            handler.sendMessage(handler.obtainMessage(1, getTabIndex(), appId, this));
            return true;
        }

        @Override
        public boolean IsCallable() {
            return callable;
        }
    }
}
