/*
 * Shows a text under the title passed in NAME and plays the matching sound: ID "2" picks the
 * chalisa text and audio, and any other ID, or none, picks the aarti. One label toggles play and
 * pause on the player made in onCreate, and onDestroy releases that player. Back, whether from the
 * system or from the header arrow, starts a new NavigationActivity in a cleared task.
 */
package com.bradenia.ganeshAarti.Activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bradenia.ganeshAarti.R;

/**
 * Shows the aarti (ID "1") or the chalisa (ID "2") under the NAME passed, and plays its sound.
 */
public class AartiPlayActivity extends HeaderActivity {

    MediaPlayer mediaPlayer;
    TextView tvPlayPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithHeader(R.layout.activity_aarti_play, getIntent().getStringExtra("NAME"));
        // Calling equals on the literal means a missing ID does not throw; it falls through to the
        // aarti.
        boolean chalisa = "2".equals(getIntent().getStringExtra("ID"));
        ((TextView) findViewById(R.id.tvAartiText)).setText(chalisa ? R.string.chalisa_text : R.string.aarti_text);
        mediaPlayer = MediaPlayer.create(this, chalisa ? R.raw.chalisa : R.raw.aarti);

        tvPlayPause = (TextView) findViewById(R.id.tvPlayPause);
        tvPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label follows the player's state. A tap while playing pauses and offers
                // Play; any other tap starts playback and offers Pause.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    tvPlayPause.setText("Play");
                } else {
                    mediaPlayer.start();
                    tvPlayPause.setText("Pause");
                }
            }
        });
    }

    // The Home tile finished NavigationActivity, so back opens a fresh one, as in StoryFragment.
    @Override
    public void onBackPressed() {
        Intent oIntent = new Intent(this, NavigationActivity.class);
        // CLEAR_TASK with NEW_TASK drops every activity in the task, so the new home stands alone.
        oIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(oIntent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
    }
}
