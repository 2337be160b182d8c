/*
 * Shows four reward buttons and credits points to the shared MainActivity.player when the player
 * earns them. An interstitial ad gives 200 points when it is closed, and a rewarded video gives
 * 400 points on its reward callback. The site and group buttons each give 100 points once, then
 * open a link. Both ad buttons start disabled and are enabled only by their load callbacks. After
 * each award the host activity, which must implement SendingActivity, is asked to releaseToolbar.
 */
package com.samsung.brain_train.view.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.samsung.brain_train.R;
import com.samsung.brain_train.interfaces.SendingActivity;
import com.samsung.brain_train.view.activity.MainActivity;

public final class AdFragment extends Fragment implements View.OnClickListener {

    /**
     * All four buttons use this fragment as their click listener, and onClick tells them apart by
     * view id.
     */
    Button banner;
    Button site;
    Button video;
    Button group;

    /**
     * A new instance is created and loaded for each view in onCreateView; its listener enables the
     * banner button once the load finishes.
     */
    private InterstitialAd interstitialAd;
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ad, container, false);
        // The SDK is initialized before the interstitial and rewarded objects below are created
        // and loaded.
        MobileAds.initialize(getActivity(), "YOUR_ADMOB_APP_ID");
        banner = v.findViewById(R.id.banner);
        site = v.findViewById(R.id.site);
        video = v.findViewById(R.id.video);
        group = v.findViewById(R.id.group);

        banner.setOnClickListener(this);
        site.setOnClickListener(this);
        video.setOnClickListener(this);
        group.setOnClickListener(this);

        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        requestNewInterstitial();

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

            @Override
            public void onRewardedVideoAdLoaded() {
                // Restores the normal background and enables the button, so a tap can now reach
                // show() in onClick.
                video.setBackgroundResource(R.drawable.fon_button_background);
                video.setEnabled(true);
            }

            // On failure nothing changes, and the video button stays disabled from the setup
            // further down.
            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewarded(RewardItem reward) {
                // The 400-point reward is credited here rather than on close, so only a rewarded
                // view pays. The button is greyed afterwards, but later taps still go through the
                // isLoaded check in onClick.
                MainActivity.player.POINT += 400;
                MainActivity.player.addEvent(getString(R.string.showing_banner) + " +400"
                        , R.drawable.ad_video, R.drawable.icon_point);
                ((SendingActivity) getActivity()).releaseToolbar();
                video.setBackgroundResource(R.drawable.fon_button_no_access);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
        // The load finishes asynchronously, so the disabling of the video button further down runs
        // before the loaded callback can enable it.
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());

        // Site and group are one-time rewards: onClick clears these player flags, so after use the
        // buttons come up disabled in every later view.
        if (!MainActivity.player.site){
            site.setEnabled(false);
            site.setBackgroundResource(R.drawable.fon_button_no_access);
        }

        if (!MainActivity.player.group){
            group.setEnabled(false);
            group.setBackgroundResource(R.drawable.fon_button_no_access);
        }

        // Both ad buttons start disabled; only onAdLoaded or onRewardedVideoAdLoaded turns them
        // on.
        banner.setEnabled(false);
        banner.setBackgroundResource(R.drawable.fon_button_no_access);
        video.setEnabled(false);
        video.setBackgroundResource(R.drawable.fon_button_no_access);

        // The listener is attached after loadAd was already called at setup, which works because
        // the load result is delivered later.
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Points are credited when the interstitial is dismissed, however long it was
                // shown.
                MainActivity.player.POINT += 200;
                MainActivity.player.addEvent(getString(R.string.showing_banner) + " +200"
                        , R.drawable.ad_banner, R.drawable.icon_point);
                ((SendingActivity) getActivity()).releaseToolbar();
                banner.setBackgroundResource(R.drawable.fon_button_no_access);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                banner.setBackgroundResource(R.drawable.fon_button_background);
                banner.setEnabled(true);
            }
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        // The rewarded ad instance is shared and would keep this fragment and its views through
        // its listener; the next view sets a new one.
        mRewardedVideoAd.setRewardedVideoAdListener(null);
        super.onDestroyView();
    }

    /**
     * Builds a default request; success or failure arrives through the listener set in
     * onCreateView.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.banner:
                // The ad is shown only when the device is online and an ad is loaded. Otherwise
                // only the background is greyed; the button stays enabled, so a later tap repeats
                // the check.
                if (MainActivity.isOnline(getActivity()) && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    banner.setBackgroundResource(R.drawable.fon_button_no_access);
                }
                break;
            case R.id.site:
                // The reward, the event and the cleared flag happen before the browser is opened,
                // so leaving for the link cannot skip the credit.
                MainActivity.player.POINT += 100;
                MainActivity.player.addEvent(getString(R.string.showing_banner) + " +100"
                        , R.drawable.ad_site, R.drawable.icon_point);
                MainActivity.player.site = false;
                site.setEnabled(false);
                site.setBackgroundResource(R.drawable.fon_button_no_access);
                Uri address = Uri.parse("https://www.studio.example");
                Intent openlink = new Intent(Intent.ACTION_VIEW, address);
                startActivity(openlink);
                ((SendingActivity) getActivity()).releaseToolbar();
                break;
            case R.id.video:
                if (MainActivity.isOnline(getActivity()) && mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                } else {
                    video.setBackgroundResource(R.drawable.fon_button_no_access);
                }
                break;

            case R.id.group:
                // Mirrors the site case with its own player flag; the event reuses the ad_site
                // icon.
                MainActivity.player.POINT += 100;
                MainActivity.player.addEvent(getString(R.string.showing_banner) + " +100"
                        , R.drawable.ad_site, R.drawable.icon_point);
                MainActivity.player.group = false;
                group.setEnabled(false);
                group.setBackgroundResource(R.drawable.fon_button_no_access);
                Uri addressGroup = Uri.parse("https://vk.com/sample_group");
                Intent openlinkGroup = new Intent(Intent.ACTION_VIEW, addressGroup);
                startActivity(openlinkGroup);
                ((SendingActivity) getActivity()).releaseToolbar();
                break;
        }
    }
}
