/*
 * Shows one audio file chosen by the caller through the "path" intent extra, with its path, size
 * and duration, and lets the user play it, rename it or make it the default phone ringtone.
 * onCreate reads the file once, fills the labels and seek bar, and builds a rename dialog that is
 * reused on every tap. Playback keeps its state in the play flag and the player field. The
 * progress listener and the stop paths both reset these two values. A successful rename replaces
 * path, so later playback and ringtone setting act on the renamed file.
 */
package com.talvebex.audioconverter.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvebex.audioconverter.R;
import com.talvebex.audioconverter.utils.DataSize;
import com.talvebex.audioconverter.utils.getWindows;
import com.talvebex.sdk.FullandInsert;
import com.talvebex.sdk.NativeBanner;
import com.talvebex.sdk.RewardVideoActivity;
import com.talvebex.utils.CsjId;
import com.smp.soundtouchandroid.OnProgressChangedListener;
import com.smp.soundtouchandroid.SoundStreamAudioPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneMusicActivity extends Activity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.fh)
    RelativeLayout fh;
    @BindView(R.id.music_play)
    ImageView musicPlay;
    @BindView(R.id.music_left)
    TextView musicLeft;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.music_right)
    TextView musicRight;
    @BindView(R.id.phone_music_set)
    LinearLayout phoneMusicSet;
    @BindView(R.id.phone_change_name)
    LinearLayout phoneChangeName;
    @BindView(R.id.phone_path)
    TextView phonePath;
    @BindView(R.id.phone_size)
    TextView phoneSize;
    @BindView(R.id.phone_time)
    TextView phoneTime;
    /**
     * Duration in milliseconds, read once in onCreate; it is the seek bar maximum and turns the
     * player's 0..1 progress into a time.
     */
    long musicMax = 0;
    /**
     * True from the tap that starts playback until the player reports progress 1 or the user taps
     * again; it picks which branch of the music_play case runs.
     */
    boolean play = false;
    /**
     * Formats millisecond counts as minutes:seconds; GMT+0 is set so that a duration is not
     * shifted by the device's time zone.
     */
    SimpleDateFormat playformatter;
    private SoundStreamAudioPlayer player;
    /**
     * Current file path; replaced after a successful rename.
     */
    String path;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(this);
        setContentView(R.layout.activity_phone_music);
        ButterKnife.bind(this);
        titleName.setText("手机铃声");
        playformatter = new SimpleDateFormat("mm:ss");
        // Example: 95000 ms formats as "01:35"; the pattern has no hour field, so 3,700,000 ms
        // shows as "01:40".
        playformatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        path=getIntent().getStringExtra("path");
        File file = new File(path);
        // Splits the path for renaming: "/sdcard/Music/a.mp3" gives dir "/sdcard/Music/" and type
        // ".mp3"; a name with no dot makes lastIndexOf return -1 and substring throw.
        dir=path.substring(0,path.length()-file.getName().length());
        type=file.getName().substring(file.getName().lastIndexOf("."));
        Log.v("DDDmk",dir+">>"+type);
        phonePath.setText("路径："+path);
        phoneSize.setText("大小："+getFileSize(path));
        musicMax = getAudioFileVoiceTime(path);
        seekBar.setMax((int) musicMax);
        musicRight.setText(playformatter.format(musicMax));
        phoneTime.setText("时长："+playformatter.format(musicMax));
        // The bar only shows progress; its range is the duration in milliseconds cast to int.
        seekBar.setEnabled(false);
        AlertDialog.Builder dialogBuilder;
        // The rename dialog is built once, so its text box keeps the last entered text between
        // openings; being non-cancelable, only its two buttons close it.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.change_name_layout, null);
        dialogBuilder = new AlertDialog.Builder(this).setView(dialogView);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle("");
        dialog = dialogBuilder.create();
        Button change_name_true=dialogView.findViewById(R.id.change_name_true);
        LinearLayout change_name_false=dialogView.findViewById(R.id.change_name_false);
        EditText edt= dialogView.findViewById(R.id.change_edt);
        TextView size=dialogView.findViewById(R.id.change_name_size);
        setEditTextInhibitInputSpeChat(edt);
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the text as it was before this edit, for the length check after it.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                editStart = edt.getSelectionStart();
                editEnd = edt.getSelectionEnd();
                Log.v("DDD",s+">>>"+editStart+">>"+editEnd);
                // The check uses the pre-edit text, so this branch runs when the text held more
                // than 50 characters before the edit. It then deletes from the character before
                // the cursor to the selection end.
                if (temp.length() > 50) {
                    s.delete(editStart-1, editEnd);
                    int tempSelection = editStart;
                    // setText runs this watcher again with the shortened text; the cursor is then
                    // put back at the position saved before the delete.
                    edt.setText(s);
                    size.setText(temp.length()+"/50");
                    edt.setSelection(tempSelection);
                    Toast.makeText(PhoneMusicActivity.this, "你输入的字数已经超过了！", Toast.LENGTH_SHORT).show();
                } else {
                    size.setText(temp.length()+"/50");
                }
            }
        });
        change_name_false.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        change_name_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps the folder and extension of the original: entering "ring" gives
                // "/sdcard/Music/ring.mp3".
                String newPath = dir+edt.getText().toString()+type;
                boolean renamed = false;
                // File.renameTo reports most failures by returning false; an exception also leaves
                // renamed false, so both end in the failure toast.
                try{
                renamed = renameFile(path,newPath);}
                catch (Exception e){
                    e.printStackTrace();
                }
                // Only the path and its label change; the size and duration labels keep the values
                // read in onCreate.
                if (renamed) {
                    path = newPath;
                    phonePath.setText("路径："+path);
                }
                Toast.makeText(PhoneMusicActivity.this, renamed ? "修改成功！" : "修改失败！", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        });
        FrameLayout frameLayout=  findViewById(R.id.banner);
        new NativeBanner(this,frameLayout,this);
        new FullandInsert(this, CsjId.newCsjId().getNewIns(),this);
    }
    /**
     * Rejects a whole inserted chunk if it holds any of the listed ASCII or full-width punctuation
     * characters: returning "" inserts nothing, returning null keeps the input as typed. Pasting
     * "ab!c" inserts nothing. setFilters replaces any filters the EditText had before.
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) return "";
                else return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }
    private CharSequence temp;
    private int editStart, editEnd;
    /**
     * Moves the file with File.renameTo and returns true only if the move succeeded.
     */
    public boolean renameFile( String oldname, String newname) {
        File fileold = new File(oldname);
        File filenew = new File(newname);
        Log.v("DDD",oldname+">>>"+filenew);
        return fileold.renameTo(filenew);
    }
    /**
     * Request code passed with the write-settings screen.
     */
    private static final int REQUEST_CODE_WRITE_SETTINGS = 1;
    private AlertDialog dialog;

    @OnClick({R.id.fh, R.id.music_play, R.id.phone_change_name, R.id.phone_music_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fh:
                // Playback is stopped right away, not left until onDestroy.
                finish();
                stop();
                break;
            case R.id.phone_music_set:
                // Setting the system ringtone needs the user-granted write-settings permission.
                // Without it the user is sent to the settings screen, and the ringtone is set only
                // on a later tap once access is granted.
                if (Settings.System.canWrite(this)) {
                    setRingtone(path);
                }else{
                    requestWriteSettings();
                }
                break;
            case R.id.phone_change_name:
                dialog.show();
                break;
            case R.id.music_play:
                if (play == false) {
                    try {
                        // While play is false but an old player still exists, the tap does
                        // nothing; return leaves the whole method.
                        if (player != null) {
                            return;
                        }
                        play = true;
                        musicPlay.setImageDrawable(getResources().getDrawable(R.mipmap.phone_bf));
                        // A new player is built for the current path on each start, and it runs on
                        // its own thread.
                        player = new SoundStreamAudioPlayer(0, path, 1, 1);
                        player.setRate(1F);
                        new Thread(player).start();
                        player.start();
                        player.setOnProgressChangedListener(new OnProgressChangedListener() {
                            @Override
                            public void onProgressChanged(int id, double progress, long positionMillis) {
                                Log.v("DDD", id + ">>" + progress + ">>" + positionMillis);
                                // Example: with musicMax 30000 and progress 0.5 the bar moves to
                                // 15000 and the label shows "00:15".
                                seekBar.setProgress((int) (musicMax * progress));
                                musicLeft.setText(playformatter.format(musicMax * progress));
                                // Progress of exactly 1 marks the end. The UI is reset and the
                                // player dropped, so the next tap builds a fresh one.
                                if (progress == 1) {
                                    musicLeft.setText("00:00");
                                    musicPlay.setImageDrawable(getResources().getDrawable(R.mipmap.phone_zt));
                                    play = false;
                                    seekBar.setProgress(0);
                                    player =null;
                                }
                            }
                            @Override
                            public void onExceptionThrown(String e) {

                            }
                            @Override
                            public void onTrackEnd(int index) {

                            }
                        });
                    } catch (Exception e) {
                        // If building or starting the player fails, the stopped state and icon are
                        // restored and the exception message is shown.
                        e.printStackTrace();
                        play = false;
                        musicPlay.setImageDrawable(getResources().getDrawable(R.mipmap.phone_zt));
                        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A second tap stops and rewinds; there is no pause, because the player is
                    // discarded.
                    musicPlay.setImageDrawable(getResources().getDrawable(R.mipmap.phone_zt));
                    musicLeft.setText("00:00");
                    play = false;
                    try {
                        if (player != null) {
                            player.stop();
                        }
                        player = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    seekBar.setProgress(0);
                }
                break;
        }
    }
    /**
     * Set in onCreate and read by the rename button to build the new path.
     */
    String dir = null;
    String type=null;
    /**
     * Finds the MediaStore row whose _data column equals the path and flags it as ringtone and
     * music. It then makes that row's content URI the default ringtone.
     */
    private void setRingtone(String path) {
        ContentValues values = new ContentValues();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = getContentResolver();
        Cursor c = resolver.query(uri, null,"_data=?", new String[]{path}, MediaStore.Audio.Media.TITLE_KEY);
        // moveToFirst is also called here; the call in the if moves to the first row again, so the
        // result is the same.
        Log.v("DDD",""+c.moveToFirst());
        // If the file has no MediaStore row, nothing is changed and no toast is shown.
        if (c.moveToFirst()) {
            String rId = c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)) + "";
            Log.v("DDD",rId+">>>>");
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_MUSIC, true);
            getContentResolver().update(uri, values,MediaStore.MediaColumns.DATA + "=?", new String[]{path});
            // The content URI is the collection URI with the row id appended, so id 42 gives
            // ".../audio/media/42".
            Uri ringUri = ContentUris.withAppendedId(uri, Long.valueOf(rId));
            RingtoneManager.setActualDefaultRingtoneUri(this,RingtoneManager.TYPE_RINGTONE,ringUri);
            Toast.makeText(this, "设置成功", Toast.LENGTH_SHORT).show();
            new RewardVideoActivity(this,this);
        }
        // The cursor is closed whether or not a row matched.
        c.close();
    }

    /**
     * Uses the stream's available() count as the byte size; any exception, such as a missing file,
     * gives an empty string.
     */
    public String getFileSize(String path) {
        String size = "";
        try (FileInputStream fis = new FileInputStream(path)) {
            size = DataSize.getFormatSize(fis.available());
        } catch (Exception e) {
        }
        return size;
    }

    /**
     * Returns the duration in milliseconds by preparing a MediaPlayer synchronously on the calling
     * thread. It returns 0 for a null or empty path, and also when an IOException is raised.
     */
    public long getAudioFileVoiceTime(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return 0;
        }
        long duration = 0;
        MediaPlayer mediaPlayer = new MediaPlayer();
        try (FileInputStream in = new FileInputStream(filePath)) {
            mediaPlayer.setDataSource(in.getFD());
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Frees the player used only to read the duration.
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
        return duration;
    }

    /**
     * Can run more than once: the back button, onBackPressed and onDestroy all call it, and after
     * the first call player is null.
     */
    private void stop() {
        try {
            if (player != null) {
                player.stop();
            }
            player = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stop();
    }
    /**
     * The "package:" URI opens the write-settings switch for this app.
     */
    private void requestWriteSettings() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_CODE_WRITE_SETTINGS);
    }
}
