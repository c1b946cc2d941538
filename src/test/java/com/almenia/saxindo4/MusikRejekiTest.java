/*
 * Drives the Musik_Rejeki activity under Robolectric and checks its player screen, ad views, share
 * colours, share and exit flows, and restore of the playing position. JUnit builds a new instance
 * per test, so each test starts with its own freshly created and resumed activity. The helpers
 * read its views, its VideoView shadow and private ad fields by reflection. Playback starts only
 * when a test calls prepare(), and timed work runs only when a test idles the main looper.
 */
package com.almenia.saxindo4;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MusikRejekiTest {
	/**
	 * setup() takes the activity through create, start and resume, so every test begins on a
	 * visible, resumed screen.
	 */
	private ActivityController<Musik_Rejeki> controller = Robolectric.buildActivity(Musik_Rejeki.class).setup();
	private Musik_Rejeki activity = controller.get();

	private VideoView videoView() {
		return activity.findViewById(R.id.video_view1);
	}

	private ShadowVideoView video() {
		return shadowOf(videoView());
	}

	/** Lets the VideoView's player report that the title is prepared. */
	private MediaPlayer prepare() {
		// Calls the listener the activity registered on the VideoView, so the activity reacts as
		// if the title had loaded; the player is returned so tests can check whether it loops.
		MediaPlayer mediaPlayer = new MediaPlayer();
		video().getOnPreparedListener().onPrepared(mediaPlayer);
		return mediaPlayer;
	}

	private ListView list() {
		return activity.findViewById(R.id.listView1);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Each of the four banners has loaded a request and is in the given state. */
	private void assertAds(String state) {
		// Reads the private adRequest and state fields of each banner, so a banner that never got
		// loadAd fails the not-null check.
		for (int id : new int[] {R.id.ad_view, R.id.ad_view2, R.id.ad_view3, R.id.ad_view4}) {
			assertNotNull(ReflectionHelpers.getField(activity.findViewById(id), "adRequest"));
			assertEquals(state, ReflectionHelpers.getField(activity.findViewById(id), "state"));
		}
	}

	private boolean interstitialLoaded() {
		return ((InterstitialAd) ReflectionHelpers.getField(activity, "mInterstitialAd")).isLoaded();
	}

	private Intent startedChooser() {
		// Takes the next started intent off the shadow's queue, so a second call sees the one
		// after it; the wrapped send intent sits in EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share MUSIK REJEKI", chooser.getStringExtra(Intent.EXTRA_TITLE));
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void opensThePlayerScreen() {
		// A non-zero masked value means the keep-screen-on flag is set on the window.
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertAds("resumed");
		assertTrue(interstitialLoaded());
		assertEquals("Title : Magnet Uang", text(R.id.tv_message));
		assertEquals("android.resource://com.almenia.saxindo4/" + R.raw.magnet_uang_lagu, video().getVideoURIString());
		prepare();
		assertEquals(ShadowVideoView.START, video().getCurrentVideoState());
		assertEquals(0, videoView().getCurrentPosition());
		// Row 1 is the title and row 0 is the "Play" entry, so the list holds exactly two items.
		TextView row = (TextView) list().getAdapter().getView(1, null, list());
		assertEquals(R.id.textView1, row.getId());
		assertEquals("1. Magnet Uang", row.getText().toString());
		assertEquals("Play", list().getAdapter().getItem(0));
		assertEquals(2, list().getCount());
		assertEquals(0, list().getCheckedItemPosition());
	}

	@Test
	public void playTapPlaysAllAndRestartsWhenTheTitleEnds() {
		// Position 0 is "Play", which plays without looping, unlike the single-title tap below.
		list().performItemClick(null, 0, 0);
		MediaPlayer mediaPlayer = prepare();
		assertFalse(mediaPlayer.isLooping());
		MediaPlayer.OnPreparedListener first = video().getOnPreparedListener();
		videoView().stopPlayback();
		// Completing the title must install a new prepared listener, which shows the playback was
		// started again rather than left stopped.
		shadowOf(mediaPlayer).invokeCompletionListener();
		assertNotSame(first, video().getOnPreparedListener());
		prepare();
		assertEquals(ShadowVideoView.START, video().getCurrentVideoState());
	}

	@Test
	public void titleTapLoopsItAndInterstitialReturnsToTheList() {
		((TextView) activity.findViewById(R.id.tv_message)).setText("");
		list().performItemClick(null, 1, 1);
		assertEquals(1, list().getCheckedItemPosition());
		assertEquals("Title : Magnet Uang", text(R.id.tv_message));
		assertTrue(prepare().isLooping());
		assertEquals(ShadowVideoView.START, video().getCurrentVideoState());
		assertTrue(interstitialLoaded());
		// A null latest dialog shows the title tap opened no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void shareButtonCyclesColours() {
		View share = activity.findViewById(R.id.tv_share);
		int before = ((ColorDrawable) share.getBackground()).getColor();
		// Two seconds of looper time must change the background colour; after destroy the same
		// wait must leave it unchanged, so the colour cycling stops with the activity.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertNotEquals(before, ((ColorDrawable) share.getBackground()).getColor());
		controller.pause().stop().destroy();
		before = ((ColorDrawable) share.getBackground()).getColor();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(before, ((ColorDrawable) share.getBackground()).getColor());
	}

	@Test
	public void colorGeneratorPopsTheOldestColour() {
		ArrayList<ArrayList<Integer>> colors = new ArrayList<>();
		ColorGenerator.pushColor(colors);
		ArrayList<Integer> first = colors.get(0);
		ColorGenerator.pushColor(colors);
		// The same list object comes back, which shows pop takes colours in queue order, oldest
		// first.
		assertSame(first, ColorGenerator.popColor(colors));
		assertEquals(1, colors.size());
	}

	@Test
	public void shareButtonSharesTheStoreLink() {
		activity.findViewById(R.id.tv_share).performClick();
		Intent send = startedChooser();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.musik.rejeki", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void otherAppsButtonOpensTheMarketSearch() {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, "Other Apps", View.FIND_VIEWS_WITH_TEXT);
		// get(0) throws if no view in the window shows "Other Apps".
		found.get(0).performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://search?q=exampledeveloper", view.getDataString());
	}

	@Test
	public void backShowsTheExitDialogAfterTheInterstitial() {
		// true means the activity consumed the back key instead of letting it close the screen.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("MUSIK REJEKI", shadowOf(dialog).getTitle());
		assertEquals("Do you want to EXIT or SHARE ?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the work queued on the main looper run before the checks: the positive button must
		// share and keep the activity, the negative button must finish it.
		ShadowLooper.idleMainLooper();
		assertEquals(Intent.ACTION_SEND, startedChooser().getAction());
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bannersFollowTheScreen() {
		controller.pause();
		assertAds("paused");
		controller.resume();
		assertAds("resumed");
		controller.pause().stop().destroy();
		assertAds("destroyed");
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void pixelsFromDpsAreTruncated() {
		// At hdpi the density is 1.5, so 15 dp gives 22.5, which must be cut to 22 rather than
		// rounded to 23.
		assertEquals(22, Musik_Rejeki.getPixelsFromDPs(activity, 15));
	}

	@Test
	public void savedPositionIsRestoredPaused() {
		videoView().seekTo(5000);
		// recreate() saves and restores instance state into a new activity, so the field is
		// reassigned for the helpers to read the new views; a seek to 5000 ms must come back at
		// the same position, paused.
		activity = controller.recreate().get();
		prepare();
		assertEquals(5000, videoView().getCurrentPosition());
		assertEquals(ShadowVideoView.PAUSE, video().getCurrentVideoState());
	}
}
