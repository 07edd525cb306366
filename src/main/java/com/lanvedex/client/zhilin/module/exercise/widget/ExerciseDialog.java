/*
 * Shows a level's result in a dialog (the level as a Chinese numeral, the accuracy and a
 * rate-based prompt) and, on confirm, opens the question screen for that level. Callers must pass
 * the data through setLevels before showing. The base dialog's setUiBeforShow hook reads level and
 * rankLevel to fill the texts and to decide what confirm does. Both the close icon and confirm
 * dismiss the dialog.
 */
package com.lanvedex.client.zhilin.module.exercise.widget;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.exercise.activity.QuestionsActivity;
import com.lanvedex.client.zhilin.module.exercise.vo.LevelBean;
import com.lanvedex.client.zhilin.module.exercise.vo.RankLevelBean;
import com.lanvedex.client.zhilin.util.Logger;
import com.lanvedex.client.zhilin.util.TextFormats;
import com.flyco.dialog.widget.base.BaseDialog;

import java.lang.ref.WeakReference;

public class ExerciseDialog extends BaseDialog {

    @BindView(R.id.tv_level)
    TextView mTvLevel;

    @BindView(R.id.tv_accuracy)
    TextView mTvAccuracy;

    @BindView(R.id.tv_prompt)
    TextView mTvPrompt;

    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    @BindView(R.id.iv_dialog_close)
    ImageView mIvClose;

    WeakReference<Activity> activityRef;

    RankLevelBean rankLevel;
    LevelBean level;

    public ExerciseDialog(Activity context) {
        super(context);
        activityRef = new WeakReference<>(context);
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_exercise_dialog, null, false);
        // Binds the five annotated fields against the inflated view; fillData and bindListeners
        // would fail on null views if they ran before this.
        ButterKnife.bind(this, view);

        // Sizes the dialog to 85% of the screen width.
        widthScale(0.85f);

        return view;
    }

    @Override
    public void setUiBeforShow() {
        reserveHook();
        fillData();
        bindListeners();
    }

    public LevelBean getLevel() {
        return level;
    }

    public void setLevels(LevelBean level, RankLevelBean rankLevel) {
        this.level = level;
        this.rankLevel = rankLevel;
    }

    private void fillData() {
        // With no level set, the three texts keep whatever the layout gives them.
        if (level != null) {
            mTvLevel.setText(getContext().getString(
                    R.string.result_level, TextFormats.toChineseNumeral(level.getLevel())));

            // Fractions become whole percents by truncation: an accuracy of 0.876 gives 87, not
            // 88.
            mTvAccuracy.setText(TextFormats.scaleNumbers(
                    getContext().getString(R.string.exercise_current_accuracy,
                            (int) (level.getAccuracy() * 100)),
                    ContextCompat.getColor(getContext(), R.color.color_59DCBD),
                    24));

            mTvPrompt.setText(getContext().getString(
                    R.string.exercise_prompt, (int) (level.getRate() * 100)));
        }
    }

    private void bindListeners() {
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Missing data only logs. The dialog is still dismissed below, so the user sees no
                // screen change.
                if (level == null || rankLevel == null) {
                    Logger.info("数据异常");
                } else {
                    QuestionsActivity.start(getContext(), level, rankLevel);
                }
                dismiss();
            }
        });

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void reserveHook() {
    }
}
