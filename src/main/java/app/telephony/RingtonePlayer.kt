/*
 * Plays the default alarm sound in a loop on the alarm stream through one shared MediaPlayer; play
 * releases any player it already holds before starting a new one, and stop releases it and clears
 * the field.
 */
package app.telephony

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import java.io.IOException

object RingtonePlayer {
    private var player: MediaPlayer? = null
    fun play(context: Context) {
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
        try {
            player?.stop()
            player?.release()
            player = null
            player = MediaPlayer()
            player?.setDataSource(context, uri)
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // A muted alarm stream is raised to its maximum so the sound is audible; a nonzero
            // volume is left as set.
            if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) == 0) {
                audioManager.setStreamVolume(
                    AudioManager.STREAM_ALARM,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM),
                    AudioManager.FLAG_VIBRATE
                )
            }
            // The stream type is set before prepare, which MediaPlayer requires for it to take
            // effect.
            player?.setAudioStreamType(AudioManager.STREAM_ALARM)
            player?.isLooping = true
            player?.prepare()
            player?.start()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun stop() {
        player?.stop()
        player?.release()
        player = null
    }
}
