/*
 * Runs the whole app as one activity that swaps fragments in a single container and shares one
 * static Player with them. onCreate builds every screen once, restores the serialized player from
 * a private file, draws the toolbar and opens the menu. Menu taps arrive in onClick, which creates
 * a Game for the chosen mode at level 1 and hands it to the reused fragment. The fragments then
 * call back into nextLevel, next, restartLevel or restartGameMod to move play on. onDestroy
 * updates the daily fields and writes the player back to the file.
 */
package com.samsung.brain_train.view.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.samsung.brain_train.R;
import com.samsung.brain_train.castom_view.ProgressBar;
import com.samsung.brain_train.interfaces.SendingActivity;
import com.samsung.brain_train.model.game.Game;
import com.samsung.brain_train.model.game.GameModChallenge;
import com.samsung.brain_train.model.game.GameModConsider;
import com.samsung.brain_train.model.game.GameModEvidence;
import com.samsung.brain_train.model.game.GameModFindNew;
import com.samsung.brain_train.model.game.GameModSprint;
import com.samsung.brain_train.model.game.GameModTrack;
import com.samsung.brain_train.model.game.GameModTraining;
import com.samsung.brain_train.model.game.GameModTwisting;
import com.samsung.brain_train.model.game.GameModeDirections;
import com.samsung.brain_train.model.player.Player;
import com.samsung.brain_train.service.Remainder;
import com.samsung.brain_train.view.fragments.AdFragment;
import com.samsung.brain_train.view.fragments.ChallengeFragment;
import com.samsung.brain_train.view.fragments.ConsiderFragment;
import com.samsung.brain_train.view.fragments.DirectionsFragment;
import com.samsung.brain_train.view.fragments.EvidenceFragment;
import com.samsung.brain_train.view.fragments.FindNewFragment;
import com.samsung.brain_train.view.fragments.GameFragment;
import com.samsung.brain_train.view.fragments.HistoryFragment;
import com.samsung.brain_train.view.fragments.InfoFragment;
import com.samsung.brain_train.view.fragments.LevelChallengeFragment;
import com.samsung.brain_train.view.fragments.MainMenuFragment;
import com.samsung.brain_train.view.fragments.SprintFragment;
import com.samsung.brain_train.view.fragments.StatisticFragment;
import com.samsung.brain_train.view.fragments.TrackFragment;
import com.samsung.brain_train.view.fragments.TrainingFragment;
import com.samsung.brain_train.view.fragments.TwistingFragment;
import com.samsung.brain_train.view.hint.HintDirections;
import com.samsung.brain_train.view.hint.HintEvidence;
import com.samsung.brain_train.view.hint.HintFind;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class MainActivity extends Activity implements SendingActivity {

    /**
     * Static so other classes can reach the same player; it is null until loadPlayer runs in
     * onCreate.
     */
    public static Player player;
    /**
     * Private app file name, used by both savePlayer and loadPlayer.
     */
    private final String fileName = "player";

    private TextView textPoint;
    private LinearLayout toolbar;
    private ProgressBar experienceLine;

    private Fragment adFragment;
    private HistoryFragment historyFragment;
    private InfoFragment infoFragment;

    /**
     * Each fragment object is created once per onCreate and reused on every visit, so its game
     * must be set again before it is shown.
     */
    public MainMenuFragment mainMenuFragment;
    private StatisticFragment statisticFragment;
    private LevelChallengeFragment levelChallengeFragment;
    public ChallengeFragment challengeFragment;
    public TrainingFragment trainingFragment;
    public SprintFragment sprintFragment;
    public ConsiderFragment considerFragment;
    public TwistingFragment twistingFragment;
    public TrackFragment trackFragment;
    public DirectionsFragment directionsFragment;
    public FindNewFragment findNewFragment;
    public EvidenceFragment evidenceFragment;
    public FrameLayout fragmentContainer;

    /**
     * The game most recently created by onClick or setLevelChallenge; each new selection replaces
     * it.
     */
    private Game game;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fragments are not restored from a saved state, since their games are not kept: every
        // creation, a recreation too, builds the screens and the player anew and opens the menu.
        super.onCreate(null);
        setContentView(R.layout.root);

        getWindow().setBackgroundDrawableResource(R.color.background);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        levelChallengeFragment = new LevelChallengeFragment();
        mainMenuFragment = new MainMenuFragment();
        statisticFragment = new StatisticFragment();
        infoFragment = new InfoFragment();
        trainingFragment = new TrainingFragment();
        sprintFragment = new SprintFragment();
        challengeFragment = new ChallengeFragment();
        twistingFragment = new TwistingFragment();
        evidenceFragment = new EvidenceFragment();
        considerFragment = new ConsiderFragment();
        trackFragment = new TrackFragment();
        findNewFragment = new FindNewFragment();
        directionsFragment = new DirectionsFragment();
        adFragment = new AdFragment();
        historyFragment = new HistoryFragment();
        textPoint = findViewById(R.id.point);
        fragmentContainer = findViewById(R.id.fragment_container);
        experienceLine = findViewById(R.id.experienceLine);
        // The bar's maximum is Player.MAX_EXP, and releaseToolbar shows the percentage as exp * 2.
        experienceLine.setMaxValue(Player.MAX_EXP);
        toolbar = findViewById(R.id.tool_bar);
        // Order matters: player.load() and releaseToolbar both read player, and loadPlayer never
        // leaves it null.
        loadPlayer();
        player.load();
        releaseToolbar();
        // The menu's back-stack entry is named "MMM", but onBackPressed never pops the stack; it
        // replaces the screen with the menu instead.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, mainMenuFragment)
                .addToBackStack("MMM")
                .commit();

        // Calling startService on a service that is already running only delivers another
        // onStartCommand, so repeated creations do not build a second timer.
        startService(new Intent(this, Remainder.class));

    }

    /**
     * Writes the whole player object graph, so Player and everything it references must be
     * serializable. Does nothing when player is null; an IOException is caught and logged.
     */
    public void savePlayer() {
        try {
            if (player != null) {
                FileOutputStream fos = openFileOutput(fileName, Context.MODE_PRIVATE);
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(player);
                oos.close();
            }
        } catch (IOException e) {
            Log.e("MainActivity", "The player was not saved", e);
        }
    }

    /**
     * Both streams close through try-with-resources. Any read failure, such as no file on first
     * launch, a corrupt file or a class mismatch, gives a fresh Player, which is written at once
     * so the next load finds a file.
     */
    public void loadPlayer() {
        try (FileInputStream fis = openFileInput(fileName);
             ObjectInputStream ois = new ObjectInputStream(fis)) {
            player = (Player) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            player = new Player();
            savePlayer();
        }
    }

    @Override
    public void onClick(int id_button) {

        overridePendingTransition(R.anim.activity_animation, R.anim.activity_animation);

        switch (id_button) {
            case R.id.m_train:
                game = new GameModTraining(this);
                game.createFieldInLevel(1);
                game.setCurrentLevel(1);
                trainingFragment.setGame(game);
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, trainingFragment)
                        .addToBackStack(null)
                        .commit();
                break;

            case R.id.m_challenge:
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, levelChallengeFragment)
                        .addToBackStack(null)
                        .commit();
                break;

            case R.id.m_history:
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, historyFragment)
                        .addToBackStack(null)
                        .commit();
                break;

            case R.id.m_ad:
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, adFragment)
                        .addToBackStack(null)
                        .commit();
                break;

            case R.id.m_sprint:
                game = new GameModSprint(this);
                game.createFieldInLevel(1);
                game.setCurrentLevel(1);
                sprintFragment.setGame(game);
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, sprintFragment)
                        .addToBackStack(null)
                        .commit();
                break;

            case R.id.m_info:
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, infoFragment)
                        .addToBackStack(null)
                        .commit();
                break;

            case R.id.m_statistic:
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, statisticFragment)
                        .addToBackStack(null)
                        .commit();
                break;

            case R.id.m_consider:
                game = new GameModConsider(this);
                game.createFieldInLevel(1);
                game.setCurrentLevel(1);
                considerFragment.setGame(game);
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, considerFragment)
                        .addToBackStack(null)
                        .commit();

                break;
            case R.id.m_directions:
                game = new GameModeDirections(this);
                game.createFieldInLevel(1);
                game.setCurrentLevel(1);
                directionsFragment.setGame(game);

                // When the hint is enabled, the hint is shown instead and the directions fragment
                // is not committed here. The game is still set on the fragment first.
                if (player.isHintDirectionEnable()) {
                    HintDirections hintDirections = new HintDirections();
                    hintDirections.show(this);
                } else {
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_container, directionsFragment)
                            .addToBackStack(null)
                            .commit();
                }

                break;
            case R.id.m_find_a_new:

                game = new GameModFindNew(this);
                game.createFieldInLevel(1);
                game.setCurrentLevel(1);
                findNewFragment.setGame(game);
                // Same pattern as directions: the game is prepared first, then either the hint is
                // shown or the fragment opens.
                if (player.isHintFindEnable()) {
                    HintFind hintFind = new HintFind();
                    hintFind.show(this);
                } else {
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_container, findNewFragment)
                            .addToBackStack(null)
                            .commit();
                }

                break;

            case R.id.m_evidence:
                game = new GameModEvidence(this);
                game.createFieldInLevel(1);
                game.setCurrentLevel(1);
                evidenceFragment.setGame(game);
                // Same hint-or-fragment choice, driven by the player's evidence hint setting.
                if (player.isHintEvidenceEnable()) {
                    HintEvidence hintEvidence = new HintEvidence();
                    hintEvidence.show(this);
                } else {
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_container, evidenceFragment)
                            .addToBackStack(null)
                            .commit();
                }
                break;
            case R.id.m_twist:
                game = new GameModTwisting(this);
                game.createFieldInLevel(1);
                game.setCurrentLevel(1);
                twistingFragment.setGame(game);
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, twistingFragment)
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.m_track:
                game = new GameModTrack(this);
                game.createFieldInLevel(1);
                game.setCurrentLevel(1);
                trackFragment.setGame(game);
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, trackFragment)
                        .addToBackStack(null)
                        .commit();
                break;
        }
    }

    @Override
    public void setLevelChallenge(int level) {
        // Starts a challenge at the level passed in, for example level 4, rather than at level 1.
        // The transaction is not added to the back stack.
        game = new GameModChallenge(this);
        game.createFieldInLevel(level);
        game.setCurrentLevel(level);
        challengeFragment.setGame(game);
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, challengeFragment)
                .commit();
    }

    @Override
    public void next(GameModChallenge game) {
        // Refreshes the points display before the next round, then builds a new field at the same
        // level, so a challenge at level 4 stays at level 4.
        textPoint.setText(String.valueOf(player.POINT));
        game.createFieldInLevel(game.getCurrentLevel());
        challengeFragment.setGame(game);
        challengeFragment.startGame();
    }

    @Override
    public void nextLevel(Game game, GameFragment fragment) {
        // The level goes up before the field is built, so a game at level 3 moves to 4 and gets a
        // level-4 field.
        game.setCurrentLevel(game.getCurrentLevel() + 1);
        game.createFieldInLevel(game.getCurrentLevel());
        textPoint.setText(String.valueOf(player.POINT));
        fragment.setGame(game);
        fragment.startGame();
    }

    @Override
    public void restartGameMod(Game game, GameFragment fragment) {
        // The game itself decides the restart level; the field is built for it and the current
        // level is set to it.
        game.createFieldInLevel(game.getRestartLevel());
        game.setCurrentLevel(game.getRestartLevel());
        fragment.setGame(game);
        fragment.startGame();
    }

    @Override
    public void restartLevel(Game game, GameFragment fragment) {
        // The level is set to its own value, so only the field is rebuilt and the player retries
        // the same level.
        game.setCurrentLevel(game.getCurrentLevel());
        game.createFieldInLevel(game.getCurrentLevel());
        fragment.setGame(game);
        fragment.startGame();
    }


    @Override
    public void releaseToolbar() {
        // Picks the colour from the percentage before the bonus check. When exp is past the
        // maximum, the else branch below overrides it with the colour for 100.
        toolbar.setBackgroundResource(player.getIdColor((player.exp * 2)));
        // The 300-point bonus applies once a day, when exp reaches 50: exp moves on to 51, which
        // still shows a full bar, so a later call does not pay it again.
        if (player.exp == Player.MAX_EXP) {
            player.exp++;
            player.POINT += 300;
            player.addEvent(getString(R.string.complete_day_target) + " +" + String.valueOf((300)), R.drawable.icon_target, R.drawable.icon_point);

        }
        // Example: exp 20 gives a bar value of 20 and the text "40%". Exp 51 clamps the bar to
        // full with "100%".
        if (player.exp <= Player.MAX_EXP) {
            experienceLine.setValue(player.exp);
            experienceLine.setText(String.format("%s%%", String.valueOf(player.exp * 2)));
        } else {
            experienceLine.setValue(Player.MAX_EXP);
            experienceLine.setText("100%");
            toolbar.setBackgroundResource(player.getIdColor(100));
        }
        textPoint.setText(String.valueOf(player.POINT));
    }

    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.activity_animation, R.anim.activity_animation);
        // Back leaves the app only from the menu; from any other screen it goes straight to the
        // menu, not to the previous screen.
        if (mainMenuFragment.isVisible())
            finish();
        else
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, mainMenuFragment)
                    .commit();
    }

    /**
     * Returns false when there is no connectivity service or no active network. A network that is
     * still connecting counts as online.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null)
            networkInfo = connectivityManager.getActiveNetworkInfo();

        return (networkInfo != null && networkInfo.isConnectedOrConnecting());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the day of the year is compared. On the first destroy of a new day, savedDay is
        // updated and site and group are set true before the save.
        player.time.setToNow();
        if (player.savedDay != player.time.yearDay) {
            player.savedDay = player.time.yearDay;
            player.site = true;
            player.group = true;
        }
        savePlayer();
    }

}
