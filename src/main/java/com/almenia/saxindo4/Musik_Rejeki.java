/*
 * Plays one bundled track in a VideoView, lists it under a "Play" row, shows four banner ads and
 * an interstitial, and cycles the share button's background color. onCreate loads the ads, starts
 * playAll(1) and wires the list. It also starts two self-reposting runnables that use
 * ColorGenerator to push colors into the shared colors list and pop them to paint tv_share. The
 * back key and list clicks both may show the interstitial; gridClick tells onAdClosed which of
 * them opened it, so only the back path leads to the exit dialog. positionVideo passes through
 * saved instance state to the onPrepared listeners, which decide whether to start or stay paused.
 */
package com.almenia.saxindo4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class Musik_Rejeki extends Activity implements OnItemClickListener {
	private MediaController mediaControls1;
	private VideoView myVideoView1;
	private TextView tv_message;
	/**
	 * Playback offset in milliseconds, restored from saved state; onPrepared seeks here and starts
	 * only when it is 0, otherwise it leaves the video paused at that point.
	 */
	private int positionVideo = 0;
	private AdView mAdView;
	private AdView mAdView2;
	private AdView mAdView3;
	private AdView mAdView4;
	private InterstitialAd mInterstitialAd;
	private Handler handler = new Handler();
    float posisiX = 0;
	private LinearLayout layoutInduk;
	private Drawable[] backgrounds = new Drawable[3];
	private String judulSaxo;
	private String judulSaxo2;
	private int nomorJudul;
	private int nomorJudul2;
	/**
	 * True when the interstitial was shown from a list click and false when it was shown from the
	 * back key; onAdClosed reads it to decide whether to open the exit dialog.
	 */
	private boolean gridClick;
	private int widthLayar;
	private Animation animSlide;
	private static int previousSelectedPosition = -1;
	ListView lv;
	/**
	 * Row 0 maps to playSaxo's playAll branch and row 1 to its nomor == 1 branch, so a new row
	 * needs a matching branch in both playSaxo and playAll.
	 */
	String[] values = new String[] {"Play", "1. Magnet Uang"};
	private TextView tvCLicked;
	private Button tv_share;
	/**
	 * Delay in milliseconds that both color runnables use between runs.
	 */
	int timeInterval = 2000;
	/**
	 * Queue shared by the two runnables; each popped entry is read as an RGB triple at indexes 0,
	 * 1 and 2.
	 */
	ArrayList<ArrayList<Integer>> colors = new ArrayList<>();
	ArrayList<Integer> color = new ArrayList<Integer>();
	Handler pushColorHandler = new Handler();
	Handler popColorAndUpdateHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_saxindo4);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		nomorJudul = 0;
		mInterstitialAd = new InterstitialAd(getApplicationContext());
		mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		if (!mInterstitialAd.isLoaded()) {
			requestNewInterstitial();
		}
		// The listener is set after the first load request and persists, so every later close of
		// the ad also runs onAdClosed.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Reloads right away so the next back press or list click has an ad ready to show.
				requestNewInterstitial();
				if (!gridClick) {
					showDialogFinish();
				}
			}
		});
		mAdView = findViewById(R.id.ad_view);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mAdView2 = findViewById(R.id.ad_view2);
		AdRequest adRequest2 = new AdRequest.Builder().build();
		mAdView2.loadAd(adRequest2);
		mAdView3 = findViewById(R.id.ad_view3);
		AdRequest adRequest3 = new AdRequest.Builder().build();
		mAdView3.loadAd(adRequest3);
		mAdView4 = findViewById(R.id.ad_view4);
		AdRequest adRequest4 = new AdRequest.Builder().build();
		mAdView4.loadAd(adRequest4);

		tv_message = findViewById(R.id.tv_message);
		myVideoView1 = findViewById(R.id.video_view1);
		// Startup plays title 1 directly, while list row 0 ("Play") is shown as checked.
		nomorJudul = 1;
		playAll(nomorJudul);
		tv_message.setText("Title : Magnet Uang");
		lv = findViewById(R.id.listView1);
		lv.setAdapter(new ArrayAdapter<String>(this, R.layout.list_row, R.id.textView1, values));
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lv.setItemChecked(0, true);
		lv.setOnItemClickListener(this);
		// change the background of button colors
		tv_share = findViewById(R.id.tv_share);
        // start push and pop color background to button
		ColorGenerator.pushColor(colors);
		// One push before the first pop gives the pop an entry, so the button is colored at once
		// rather than after the first tick.
		color = ColorGenerator.popColor(colors);
		tv_share.setBackgroundColor(Color.rgb(color.get(0), color.get(1), color.get(2)));
		// Both runnables first run with no delay and then repost themselves every timeInterval;
		// onDestroy removes them so they stop touching tv_share.
		pushColorHandler.postDelayed(pushColorRunnable, 0);
		popColorAndUpdateHandler.postDelayed(popColorAndUpdateRunnable, 0);
	}
	Runnable pushColorRunnable = new Runnable() {
		public void run() {
			ColorGenerator.pushColor(colors);
			pushColorHandler.postDelayed(this, timeInterval);
		}
	};
	Runnable popColorAndUpdateRunnable = new Runnable() {
		public void run() {
			color = ColorGenerator.popColor(colors);
			tv_share.setBackgroundColor(Color.rgb(color.get(0), color.get(1),
					color.get(2)));
			popColorAndUpdateHandler.postDelayed(this, timeInterval);
		}
	};

	/**
	 * The row position is passed on as the title number. gridClick is set before show(), so
	 * closing the ad reloads it without opening the exit dialog.
	 */
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
    lv.setItemChecked(position, true);
        nomorJudul = position;
		playSaxo(nomorJudul);
		gridClick = true;
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}
    
	/**
	 * Converts dp to pixels with the display density and truncates, e.g. 10 dp at density 1.5
	 * gives 15 px.
	 */
	public static int getPixelsFromDPs(Activity activity, int dps) {
		Resources r = activity.getResources();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, r.getDisplayMetrics());
	}
    
    /**
     * Takes a View so a layout click attribute can call it; it sends the store link as plain text
     * through a chooser.
     */
    public void share(View view) {
    	Intent sendInt = new Intent(Intent.ACTION_SEND);
    	sendInt.setType("text/plain");
    	sendInt.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.musik.rejeki");
    	startActivity(Intent.createChooser(sendInt, "Share MUSIK REJEKI"));
    }

    /**
     * Opens a market search for the developer's other apps with ACTION_VIEW.
     */
    public void otherApps(View view) {
    	Intent otherApps = new Intent(Intent.ACTION_VIEW);
    	otherApps.setData(Uri.parse("market://search?q=exampledeveloper"));
    	startActivity(otherApps);
    }

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * Unlike playAll, this sets looping on the prepared player and adds no completion listener.
	 */
	public void playSaxo(int nomor) {
		if (nomor == 0) { // jika dipilih pilihan PLAY
			nomorJudul = 1;
			playAll(nomorJudul);
		} else {
			if (mediaControls1 == null) {
				mediaControls1 = new MediaController(Musik_Rejeki.this);
			}
			try {
				// Set the MediaController instance to the videoView instance.
				mediaControls1.setAnchorView(myVideoView1);
				myVideoView1.setMediaController(mediaControls1);
				// Only title 1 sets a URI; any other number keeps the video already loaded.
				if (nomor == 1) {
					myVideoView1.setVideoURI(Uri.parse("android.resource://" +
							getPackageName() + "/" + R.raw.magnet_uang_lagu));
					tv_message.setText("Title : Magnet Uang");
				}
			} catch (Exception e) {
			}

			myVideoView1.requestFocus();
			// Each call replaces the previous prepared listener.
			myVideoView1.setOnPreparedListener(new OnPreparedListener() {
				public void onPrepared(MediaPlayer mediaPlayer) {
					mediaPlayer.setLooping(true);
					myVideoView1.seekTo(positionVideo);
					if (positionVideo == 0) {
						myVideoView1.start();
					} else {
						myVideoView1.pause();
					}
				}
			});
		}
	}

	/**
	 * nomorJudul2 records the title that the completion listener plays again.
	 */
	public void playAll(int nomor) {
		if (mediaControls1 == null) {
			mediaControls1 = new MediaController(Musik_Rejeki.this);
		}
		try {
			mediaControls1.setAnchorView(myVideoView1);
			myVideoView1.setMediaController(mediaControls1);
			if (nomor == 1) {
				nomorJudul2 = 1;
				myVideoView1.setVideoURI(Uri.parse("android.resource://" +
						getPackageName() + "/" + R.raw.magnet_uang_lagu));
				tv_message.setText("Title : Magnet Uang");
			}
		} catch (Exception e) {
		}
		myVideoView1.requestFocus();
		myVideoView1.setOnPreparedListener(new OnPreparedListener() {
			public void onPrepared(MediaPlayer mediaPlayer) {
				myVideoView1.seekTo(positionVideo);
				if (positionVideo == 0) {
					myVideoView1.start();
				} else {
					myVideoView1.pause();
				}
				// replay the list when the current title ends
				mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						// nomorJudul2 is 1 here, so completion reloads the same resource and
						// onPrepared runs once more, again checking positionVideo.
						playAll(nomorJudul2);
					}
				});
			}
		});
	}

	@Override
	public void onPause() {
		// The ad views are paused before super.onPause and resumed after super.onResume.
		if (mAdView != null) {
			mAdView.pause();
		}
		if (mAdView2 != null) {
			mAdView2.pause();
		}
		if (mAdView3 != null) {
			mAdView3.pause();
		}
		if (mAdView4 != null) {
			mAdView4.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
		if (mAdView2 != null) {
			mAdView2.resume();
		}
		if (mAdView3 != null) {
			mAdView3.resume();
		}
		if (mAdView4 != null) {
			mAdView4.resume();
		}
	}

	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		if (mAdView2 != null) {
			mAdView2.destroy();
		}
		if (mAdView3 != null) {
			mAdView3.destroy();
		}
		if (mAdView4 != null) {
			mAdView4.destroy();
		}
		// Without these removals the reposting runnables would keep running on the handlers after
		// the activity is destroyed.
		pushColorHandler.removeCallbacks(pushColorRunnable);
		popColorAndUpdateHandler.removeCallbacks(popColorAndUpdateRunnable);
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The current position in milliseconds is saved under "positionVideo";
		// onRestoreInstanceState reads it back for the next onPrepared.
		outState.putInt("positionVideo", myVideoView1.getCurrentPosition());
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		positionVideo = savedInstanceState.getInt("positionVideo");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// The back key is consumed by returning true, so the activity closes only through the
		// dialog's EXIT button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			gridClick = false;
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			} else {
				showDialogFinish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
  
	private void showDialogFinish() {
		final AlertDialog.Builder alert;
		alert = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
		alert.setTitle("MUSIK REJEKI");
		alert.setMessage("Do you want to EXIT or SHARE ?");
		// A cancelable dialog can be dismissed with back or an outside tap, which leaves the
		// activity running.
		alert.setCancelable(true);
		alert.setPositiveButton("SHARE",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						share2();
					}
				});
		alert.setNegativeButton("EXIT", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		alert.create().show();
	}
    
	/**
	 * Sends the same intent as share but takes no View, so the dialog's SHARE button can call it.
	 */
	private void share2() {
		Intent sendInt = new Intent(Intent.ACTION_SEND);
		sendInt.setType("text/plain");
		sendInt.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.musik.rejeki");
		startActivity(Intent.createChooser(sendInt, "Share MUSIK REJEKI"));
	}
}
