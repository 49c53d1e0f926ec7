/*
 * Builds the app's real presenters on real models from the AppComponent. Anonymous views record
 * results into seen, and the checks go through them to rules the server enforces: login by code or
 * password, feed paging, like toggling, task search and profile edits. Every call finishes in the
 * background, so each check waits with StandIn.await on seen, the latest toast or the server's own
 * state.
 */
package com.syrania.jrsp.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.syrania.jrsp.StandIn;
import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.mvp.contract.LoginContract;
import com.syrania.jrsp.mvp.contract.ShortVideoContract;
import com.syrania.jrsp.mvp.contract.UserInfoContract;
import com.syrania.jrsp.mvp.contract.UserProfileContract;
import com.syrania.jrsp.mvp.contract.VideoTaskContract;
import com.syrania.jrsp.mvp.model.DiscoverModel;
import com.syrania.jrsp.mvp.model.LoginModel;
import com.syrania.jrsp.mvp.model.MineModel;
import com.syrania.jrsp.mvp.model.PersonalInfoModel;
import com.syrania.jrsp.mvp.model.SearchModel;
import com.syrania.jrsp.mvp.model.entity.CheckVersionEntity;
import com.syrania.jrsp.mvp.model.entity.LoginEntity;
import com.syrania.jrsp.mvp.model.entity.ShareVideoEntity;
import com.syrania.jrsp.mvp.model.entity.ShortVideoEntity;
import com.syrania.jrsp.mvp.model.entity.UserProfile;
import com.syrania.jrsp.mvp.model.entity.UserInfoEntity;
import com.syrania.jrsp.mvp.model.entity.VideoTaskEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the jobs rest on, through the app's presenters and models against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PresenterRulesTest {
    private Application app;
    private AppComponent component;
    /**
     * JUnit makes a new instance for each test, so seen starts empty every time.
     */
    private final List<Object> seen = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        StandIn.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        component = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(app);
        // Every test runs as user "1001", and the login test expects that same uid back.
        GlobalConfiguration.userId = "1001";
    }

    private void awaitToast(String text) {
        // Looks only at the newest toast. The login steps expect different texts in turn, so each
        // wait is met by a new toast.
        StandIn.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginNeedsTheSentCodeOrTheRightPassword() {
        LoginContract.LoginView view = new LoginContract.LoginView() {
            public void onLoginSuccess(LoginEntity loginEntity) {
                seen.add(loginEntity.getUid());
            }

            public void showMessage(String message) {
            }

            public void showLoading() {
            }

            public void showNotice(String message) {
            }
        };
        LoginPresenter presenter = new LoginPresenter(new LoginModel(component.repositoryManager(), component.gson(), app), view,
                component.rxErrorHandler(), app, component.imageLoader(), component.appManager());
        String phone = "13800000001";
        // Asks the server to issue a code for the phone.
        presenter.sendVerifyCode(phone, "1");
        // The server records the code it issued, and the wait ends once one exists for this phone.
        StandIn.await(() -> StandIn.server().codeFor(phone) != null);

        // Picks a code that is surely wrong: "000000", or "111111" if the real code is "000000".
        // The error toast must follow, and then the real code logs in and seen gets the uid.
        presenter.loginWithCode(phone, "000000".equals(StandIn.server().codeFor(phone)) ? "111111" : "000000");
        awaitToast("验证码错误");
        presenter.loginWithCode(phone, StandIn.server().codeFor(phone));
        StandIn.await(() -> seen.size() == 1);

        // A wrong password gives its own toast, and the seeded password logs in again, so seen
        // ends with two uids, both "1001".
        presenter.loginWithPassword(phone, "wrong-pass");
        awaitToast("账号或密码错误");
        presenter.loginWithPassword(phone, "secret88");
        StandIn.await(() -> seen.size() == 2);
        assertEquals("1001", seen.get(0));
        assertEquals("1001", seen.get(1));
    }

    /**
     * Records only the list passed to showVideos; every other callback does nothing.
     */
    private ShortVideoContract.ShortVideoView feedView() {
        return new ShortVideoContract.ShortVideoView() {
            public void showShareInfo(ShareVideoEntity shareVideoEntity) {
            }

            public void showLoading() {
            }

            public void startRefresh() {
            }

            public void finishRefresh() {
            }

            public void showVideos(List<ShortVideoEntity> videos, boolean isRefresh) {
                seen.add(videos);
            }

            public void showEmpty() {
            }

            public void hideLoading() {
            }

            public void showError() {
            }

            public void showVersionUpdate(CheckVersionEntity newVersion) {
            }

            public void showNotice(String message) {
            }
        };
    }

    /**
     * Clears seen, requests the page (a refresh only for page 1), waits for showVideos and returns
     * the first list recorded.
     */
    @SuppressWarnings("unchecked")
    private List<ShortVideoEntity> page(DiscoverPresenter presenter, int page) {
        seen.clear();
        presenter.loadVideoPage(page, page == 1);
        StandIn.await(() -> !seen.isEmpty());
        return (List<ShortVideoEntity>) seen.get(0);
    }

    @Test
    public void feedPagesUntilThePagesRunOut() {
        DiscoverPresenter presenter = new DiscoverPresenter(new DiscoverModel(component.repositoryManager(), component.gson(), app),
                feedView(), component.rxErrorHandler(), app, component.imageLoader(), component.appManager());
        // Pages of 5, then the remaining 2, then an empty list. Page 3 must still call showVideos,
        // or the wait times out.
        assertEquals(5, page(presenter, 1).size());
        assertEquals(2, page(presenter, 2).size());
        assertEquals(0, page(presenter, 3).size());
    }

    @Test
    public void likeIsToggledOnTheServer() {
        DiscoverPresenter presenter = new DiscoverPresenter(new DiscoverModel(component.repositoryManager(), component.gson(), app),
                feedView(), component.rxErrorHandler(), app, component.imageLoader(), component.appManager());
        // extraParams is global, so it is cleared before and after. With "v7" at "1", markLiked is
        // expected to like the second video of page 2.
        GlobalConfiguration.extraParams.clear();
        GlobalConfiguration.extraParams.put("v7", "1");
        presenter.markLiked();
        // The like finishes in the background, so every pass refetches page 2 until is_like reads
        // "1"; the count is then 5. With "v7" at "0" it goes back to "0" and 4.
        StandIn.await(() -> "1".equals(page(presenter, 2).get(1).getIs_like()));
        assertEquals("5", page(presenter, 2).get(1).getLike_num());

        GlobalConfiguration.extraParams.put("v7", "0");
        presenter.markLiked();
        StandIn.await(() -> "0".equals(page(presenter, 2).get(1).getIs_like()));
        assertEquals("4", page(presenter, 2).get(1).getLike_num());
        GlobalConfiguration.extraParams.clear();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void searchFindsTasksByTitleOrNone() {
        VideoTaskContract.VideoTaskView view = new VideoTaskContract.VideoTaskView() {
            public void showTasks(List<VideoTaskEntity> tasks, boolean isRefresh) {
                seen.add(tasks);
            }

            public void setRefreshing(boolean refreshing) {
            }

            public void showNotice(String message) {
            }
        };
        SearchPresenter presenter = new SearchPresenter(new SearchModel(component.repositoryManager(), component.gson(), app), view,
                component.rxErrorHandler(), app, component.imageLoader(), component.appManager());
        // A title search returns a task titled "拍一段街舞" first. A query that matches nothing returns
        // an empty list rather than an error, so seen grows to two.
        presenter.searchVideos(1, true, "街舞");
        StandIn.await(() -> !seen.isEmpty());
        assertEquals("拍一段街舞", ((List<VideoTaskEntity>) seen.get(0)).get(0).getTitle());

        presenter.searchVideos(1, true, "不存在的任务");
        StandIn.await(() -> seen.size() == 2);
        assertEquals(0, ((List<VideoTaskEntity>) seen.get(1)).size());
    }

    @Test
    public void profileEditIsReadBack() {
        UserInfoContract.UserInfoView mineView = new UserInfoContract.UserInfoView() {
            public void showLoading() {
            }

            public void showUserInfo(UserInfoEntity userInfoEntity) {
            }

            public void showUserList(List<UserProfile> userInfo) {
            }

            public void showNotice(String message) {
            }
        };
        UserProfileContract.UserProfileView profileView = new UserProfileContract.UserProfileView() {
            public void showProfile(UserProfile user) {
                seen.add(user.getNickname() + "/" + user.getBirth() + "/" + user.getSex());
            }

            public void showNotice(String message) {
            }
        };
        MinePresenter mine = new MinePresenter(new MineModel(component.repositoryManager(), component.gson(), app), mineView,
                component.rxErrorHandler(), app, component.imageLoader(), component.appManager());
        PersonalInfoPresenter profile = new PersonalInfoPresenter(new PersonalInfoModel(component.repositoryManager(), component.gson(), app),
                profileView, component.rxErrorHandler(), app, component.imageLoader(), component.appManager());
        // Field codes traced by the final check: "2" sets the nickname, "3" the birth date, "4"
        // the sex.
        mine.updateBaseInfo("2", "新昵称");
        mine.updateBaseInfo("3", "1990-2-3");
        mine.updateBaseInfo("4", "2");
        // The three updates run independently and may finish after a reload. So each outer pass
        // reloads the whole profile, waits for that one showProfile, and repeats until all three
        // edits show.
        StandIn.await(() -> {
            seen.clear();
            profile.loadUserInfo();
            StandIn.await(() -> !seen.isEmpty());
            return "新昵称/1990-2-3/2".equals(seen.get(0));
        });
        // No toast at all appeared during the edits and reloads.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
