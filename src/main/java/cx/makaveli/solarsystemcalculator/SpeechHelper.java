/*
 * Speaks one text through Android's TextToSpeech: the constructor stores the text and starts an
 * engine, which later calls onInit. onInit sets pitch, rate and US English, and speaks only when
 * initialisation succeeded and the language is available.
 */
package cx.makaveli.solarsystemcalculator;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

public class SpeechHelper implements TextToSpeech.OnInitListener  {
	private Context context;
	private TextToSpeech tts;
	private final String tag = "TextToSpeech";
	String text;
	
	/*
	 * Speak text method.
	 */
	private void speakText() {
		// QUEUE_FLUSH drops anything still queued on this engine before speaking.
		tts.speak(text,TextToSpeech.QUEUE_FLUSH, null);
	}
	
	@Override
	public void onInit(int status) {
		// Check that TTS entitalizated successfully.
		if (status == TextToSpeech.SUCCESS) {
			// Set default TTS options.
			tts.setPitch(0.0f);
			tts.setSpeechRate(1.0f);
			int result = tts.setLanguage(Locale.US);
			// Check if language is available.
			if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e(tag, "Language is not available.");
			} 
			else {
				speakText();
			}
		} 
		else {
			Log.e(tag, "Text-To-Speech initizalization failed.");
		}
	}
	
	public SpeechHelper(String text, Context context) {
		// The text is stored before the engine is created because onInit reads it.
		this.text = text;
		this.context= context;
		tts = new TextToSpeech(this.context, this);
	}
	
}
