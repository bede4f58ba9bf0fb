/*
 * Asks the user for a playlist name in a title-less dialog-style window that is full width and as
 * tall as its content. The keyboard opens shortly after the window is created. Create returns the
 * typed text as EXTRA_ALBUM_TITLE with RESULT_OK, and cancel finishes without setting a result.
 */
package app.standard.xvplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * An activity that prompts the user for the name of a playlist. The name is
 * returned as the result if the user enters one and presses create.
 */
public class Innorriors_Xvp_MakePlaylistActivity extends Activity {

	private EditText playlistInput;
	private TextView promptText;
	private Button createButton;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.innorriors_activity_make_playlist);
		// Full width and content height make this activity look like a dialog.
		getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);

		promptText = (TextView) findViewById(R.id.prompt);
		playlistInput = (EditText) findViewById(R.id.playlist);
		// The 200 ms delay lets the input field attach to the window before the keyboard is
		// requested for it.
		playlistInput.postDelayed(new Runnable() {
			public void run() {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(playlistInput, 0);
			}
		}, 200);
		createButton = (Button) findViewById(R.id.create);
		createButton.setOnClickListener(createClickListener);
		((Button) findViewById(R.id.cancel))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						finish();
					}
				});

        final String promptformat = getString(R.string.create_playlist);
        // The create_playlist string is formatted with one empty argument before it is shown as
        // the prompt.
        final String promptstring = String.format(promptformat, "");

		promptText.setText(promptstring);
	}

	private View.OnClickListener createClickListener = new View.OnClickListener() {
		public void onClick(View v) {
				String name = playlistInput.getText().toString();
				// Any non-empty text is accepted, including text that is only spaces. An empty
				// field shows a toast and keeps the screen open.
				if (name != null && name.length() > 0) {
					setResult(RESULT_OK, (new Intent()).putExtra("EXTRA_ALBUM_TITLE", name));
					finish();
				} else {
					Toast.makeText(Innorriors_Xvp_MakePlaylistActivity.this, R.string.empty_field,
							Toast.LENGTH_LONG).show();
				}
		}
	};
}
