/*
 * Plays short voice prompts, creating a new MediaPlayer for each call. voicePlay checks the ringer
 * mode and a stored on/off setting, then passes a key to openRawMusic, which picks a bundled raw
 * resource. voicePlay2 and voicePlay3 instead open the asset whose name is the argument plus
 * ".mp3", and prepare it asynchronously or on the calling thread. Every player that gets started
 * is released by its own completion listener. voicePlay2 also releases the player on a playback
 * error, and voicePlay3 releases it on an IOException.
 */
package com.renvedex.downcc.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.renvedex.downcc.R;

import java.io.IOException;

public class VoicePlayUtil {

    /**
     *  mode :
     *  0 静音模式  无  处理
     *  1 震动模式  无  处理
     *  2 电话铃声  有  根据自定义参数 判断是否处理
     */
    public static void voicePlay(Activity activity, String path){
        // Silent and vibrate modes play nothing. Only normal mode plays, and then only when
        // "voiceonoroff" is on. path must be one of the keys handled by openRawMusic.
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int ringerModel = audioManager.getRingerMode();
       switch (ringerModel) {
           case AudioManager.RINGER_MODE_SILENT:
               break;
           case AudioManager.RINGER_MODE_VIBRATE:
               break;
           case AudioManager.RINGER_MODE_NORMAL:
               // The stored value is cast to Boolean, with true passed as the second argument, and
               // only a true result lets the prompt play.
               boolean onOroff = (Boolean) SpUtil.get("voiceonoroff",true);
               if(onOroff){
                   openRawMusic(activity,path);
               }
               break;
       }

    }

    public static void voicePlay2(Activity activity, String name){
        // Each call has its own player, so overlapping prompts do not share state and each
        // releases its own player.
        final MediaPlayer mp = new MediaPlayer();
        AssetManager am = activity.getResources().getAssets();
        AssetFileDescriptor afd = null;
        try {
            // openFd works only for assets stored uncompressed; otherwise it throws IOException,
            // which is caught below.
            afd = am.openFd(name + ".mp3");
            mp.reset();//重置为初始状态
            // The descriptor refers to the whole package file, so the asset's start offset and
            // length are passed to select just this file.
            mp.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
            // prepareAsync returns at once, and playback starts from onPrepared, so this method
            // returns before any sound plays.
            mp.prepareAsync();//异步准备
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp2) {
                    mp2.release();//释放资源
                }
            });
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp2, int what, int extra) {
                    //释放错误的播放器
                    mp2.release();//释放资源
                    return true;//返回true代表错误是你解决了的，不会回调onCompletion方法播放结束；返回false代表错误还没处理
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (afd != null) {
                try {
                    // The player does not need the descriptor once setDataSource has returned, so
                    // it is closed here whether setup succeeded or not.
                    afd.close();
                } catch (IOException e) {

                }
            }
        }
    }

    /**
     * prepare() blocks the calling thread until the asset is decoded. The player releases itself
     * on completion.
     */
    public static void voicePlay3(Activity activity, String file){
        final MediaPlayer mp = new MediaPlayer();
        AssetManager am = activity.getResources().getAssets();
        AssetFileDescriptor afd = null;
        try {
            afd = am.openFd(file + ".mp3");
            mp.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
            // Closing the descriptor here is fine, since the player no longer needs it after
            // setDataSource has returned.
            afd.close();
            // The release listener is set before prepare and start, so it is already in place
            // before playback can end.
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.prepare();//同步准备
            mp.start();
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException from opening, setting the source or preparing means no completion
            // callback will come, so the player is released here.
            mp.release();
        }

    }

    /**
     * An unknown name leaves mp null and plays nothing. MediaPlayer.create also returns null on
     * failure, and the null check covers both. The player releases itself on completion.
     */
    public static void openRawMusic(Activity activity, String name){
        MediaPlayer mp = null;
        // A switch on a String throws NullPointerException when name is null, so callers must pass
        // a non-null key.
        switch (name){
            case "dakasuccess":
                mp = MediaPlayer.create(activity, R.raw.dakasuccess);
                break;
            case "yijiedan":
                mp = MediaPlayer.create(activity, R.raw.yijiedan);
                break;
            case "saomalixian":
                mp = MediaPlayer.create(activity, R.raw.saomalixian);
                break;
            case "saomazaixian":
                mp = MediaPlayer.create(activity, R.raw.saomazaixian);
                break;
            case "yichangtijiao":
                mp = MediaPlayer.create(activity, R.raw.yichangtijiao);
                break;
            case "yichangwancheng":
                mp = MediaPlayer.create(activity, R.raw.yichangwancheng);
                break;
            case "zhengchangwancheng":
                mp = MediaPlayer.create(activity, R.raw.zhengchangwancheng);
                break;
            case "saomafail":
                mp = MediaPlayer.create(activity, R.raw.saomafail);
                break;
        }
        if (mp != null) {
            mp.setOnCompletionListener(MediaPlayer::release);
            // MediaPlayer.create returns a player that is already prepared, so start can be called
            // directly.
            mp.start();
        }
    }
}
