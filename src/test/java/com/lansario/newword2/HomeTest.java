/*
 * Drives MainActivity under Robolectric against the local backend server that AppTestBase starts
 * for each test. The tests check what the home screen lists, which activity each tap starts and
 * which extras it carries. Asynchronous loads are awaited with waitFor, which runs the main
 * looper. Started activities are read back with nextStarted and then built from those intents. The
 * expected counts and titles depend on the server's data.
 */
package com.lansario.newword2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.lansario.newword2.auth.LoginUtils;
import com.lansario.newword2.ui.activity.CourseDetailFreeActivity;
import com.lansario.newword2.ui.activity.HotkeyActivity;
import com.lansario.newword2.ui.activity.MainActivity;
import com.lansario.newword2.ui.activity.VideoPlayActivity;
import com.lansario.newword2.ui.activity.VideoTypeActivity;
import com.lansario.newword2.ui.activity.WelfareActivity;
import com.lansario.newword2.ui.activity.WordWebEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.wordpress.android.editor.lib.dao.DaoManager;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class HomeTest extends AppTestBase {

    /**
     * Waits until the list reports count items and has laid out at least one child, so callers can
     * click children right away.
     */
    private static RecyclerView listed(MainActivity main, int id, int count) throws InterruptedException {
        RecyclerView list = main.findViewById(id);
        waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }

    /**
     * Trace: the first page has 4 rows, and one load-more makes 6. A second load-more finds
     * nothing and toasts "没有更多数据了". A refresh then returns the list to the first 4.
     */
    @Test
    public void mainListsRecommendedAndFreeCoursesAndPages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView recommended = listed(main, R.id.rcl_video_group, 4);
        listed(main, R.id.rv_free, 2);
        MaterialSmoothRefreshLayout refresh = main.findViewById(R.id.smoothRefreshLayout);

        // waitFor repeats the call until autoLoadMore returns true, that is, until the layout
        // accepts the load-more.
        waitFor(() -> refresh.autoLoadMore(false));
        waitFor(() -> recommended.getAdapter().getItemCount() == 6);
        waitFor(() -> refresh.autoLoadMore(false));
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> refresh.autoRefresh(false));
        waitFor(() -> recommended.getAdapter().getItemCount() == 4);

        // Position 1 of the first page must carry items_id "3482".
        recommended.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = nextStarted();
        assertTrue(isA(play, VideoPlayActivity.class));
        assertEquals("3482", play.getStringExtra("items_id"));
    }

    /**
     * The list intent carries the key "vedio_type" and the player intent carries "video_type";
     * both keys are checked as written.
     */
    @Test
    public void classButtonOpensItsVideosAndAVideoOpensThePlayer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_advanced).performClick();
        Intent list = nextStarted();
        assertTrue(isA(list, VideoTypeActivity.class));
        assertEquals("advanced", list.getStringExtra("vedio_type"));

        VideoTypeActivity type = Robolectric.buildActivity(VideoTypeActivity.class, list).setup().get();
        assertEquals("进阶班", ((TextView) type.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView videos = type.findViewById(R.id.rcl_video_list);
        // Both counts must reach 2 so that getChildAt(1) exists.
        waitFor(() -> videos.getAdapter().getItemCount() == 2 && videos.getChildCount() == 2);
        videos.getChildAt(1).performClick();
        Intent play = nextStarted();
        assertTrue(isA(play, VideoPlayActivity.class));
        assertEquals("advanced", play.getStringExtra("video_type"));
        assertEquals("进阶班", play.getStringExtra("title"));
        assertTrue(play.getStringExtra("play_url").startsWith("https://"));

        main.findViewById(R.id.iv_hotkey).performClick();
        assertTrue(isA(nextStarted(), HotkeyActivity.class));
    }

    @Test
    public void freeCourseOpensItsDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        listed(main, R.id.rv_free, 2).getChildAt(1).performClick();
        Intent detail = nextStarted();
        assertTrue(isA(detail, CourseDetailFreeActivity.class));
        assertEquals(1, detail.getIntExtra("clickPosition", -1));

        // A token is set before the detail screen is built, so it loads as a signed-in user.
        LoginUtils.setUserToken("signed-in");
        CourseDetailFreeActivity course = Robolectric.buildActivity(CourseDetailFreeActivity.class, detail).setup().get();
        TextView title = course.findViewById(R.id.tv_title);
        waitFor(() -> "快速去除空白页".equals(title.getText().toString()));

        // a malformed free-course answer leaves that list empty and the screen up
        override("/api/fw/video", 200, "not json");
        // A new MainActivity is needed because override only affects requests made after it.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        listed(again, R.id.rcl_video_group, 4);
        // The sleep and idle give the failed free-course callback time to run before the count is
        // read.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.rv_free)).getAdapter().getItemCount());
    }

    /**
     * The promotion item appears once its switch has loaded. Tapping the logo opens
     * WelfareActivity with the title "活动", and the close icon hides the item.
     */
    @Test
    public void promotionFollowsItsSwitchAndOpensWelfare() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View promotion = main.findViewById(R.id.promotion_item);
        waitFor(() -> promotion.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.promotion_logo_img).performClick();
        Intent welfare = nextStarted();
        assertTrue(isA(welfare, WelfareActivity.class));
        TextView title = Robolectric.buildActivity(WelfareActivity.class, welfare).setup().get().findViewById(R.id.tv_title);
        assertEquals("活动", title.getText().toString());

        // Pending main-thread tasks run before the close tap, so the visibility read right after
        // it reflects the tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.promotion_close_img).performClick();
        assertEquals(View.GONE, promotion.getVisibility());
    }

    /**
     * With app.ad.switch unset, no banner view is added. With the switch set to "0", the container
     * gets one TextView reading "AD".
     */
    @Test
    public void bannerShowsOnlyWhenAdsAreOn() throws Exception {
        // off is built before the switch is stored, so it sees the default.
        FrameLayout off = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.express_container);
        SPUtils.getInstance().put("app.ad.switch", "0");
        FrameLayout on = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.express_container);
        waitFor(() -> on.getChildCount() == 1);
        assertEquals("AD", ((TextView) on.getChildAt(0)).getText().toString());
        // off is checked only after the wait, which gives it the same time to add a banner.
        assertEquals(0, off.getChildCount());
    }

    /**
     * Taps the new-document button and returns the permission request it raised. Callers answer it
     * through onRequestPermissionsResult.
     */
    private static ShadowActivity.PermissionsRequest newDocument(ActivityController<MainActivity> main) {
        main.get().findViewById(R.id.btn_new_doc).performClick();
        return shadowOf(main.get()).getLastRequestedPermission();
    }

    @Test
    public void grantedNewDocumentOpensTheEditorAndKeepsItsText() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity.PermissionsRequest request = newDocument(main);
        // Granting in the shadow application as well makes later permission checks pass, not only
        // the callback.
        shadowOf(main.get().getApplication()).grantPermissions(request.requestedPermissions);
        main.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent edit = nextStarted();
        assertTrue(isA(edit, WordWebEditActivity.class));
        long noteId = edit.getLongExtra("noteId", 0);
        // An id above 0 shows the editor was given a note id rather than the 0 default.
        assertTrue(noteId > 0);

        LoginUtils.setUserToken("signed-in");
        ActivityController<WordWebEditActivity> editor = Robolectric.buildActivity(WordWebEditActivity.class, edit).setup();
        ((EditText) editor.get().findViewById(R.id.et_content)).setText("第一段");
        // pause triggers onPause, which saves the text before the note is read back from the
        // database.
        editor.pause().stop().destroy();
        assertEquals("第一段", DaoManager.getInstance(main.get()).getNote(noteId).getContent());
    }

    /**
     * Denying the permission must show a dialog and must not start the editor.
     */
    @Test
    public void deniedNewDocumentShowsTheNotice() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity.PermissionsRequest request = newDocument(main);
        main.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Idling lets the dialog be shown before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        // Another activity may start, but not the editor.
        assertTrue(started == null || !isA(started, WordWebEditActivity.class));
    }
}
