/*
 * Number stepper: an inflated layout with add and sub buttons around a text field. The buttons
 * round the field's number to a step and write it back. Every text change, typed or set, goes
 * through NumTextWatcher, which snaps zero or a negative value to stepLength and passes other
 * values to the OnNumChangeListener. Callers pick the steps with setStepLength and
 * setRequireTotalNum.
 */
package com.evnelia.mm.common.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talvirel.common.utils.ToastUtils;
import com.evnelia.mm.R;
import com.evnelia.mm.utils.AppResources;

public class MyNumEditer extends LinearLayout implements View.OnTouchListener {

    private Context context;
    private OnNumChangeListener numChangeListener;
    /**
     * Step for sub, and for add when it is not 1; also the value an empty field gets on a button
     * press and a zero field gets at once.
     */
    int stepLength = 1;
    int currentNum;
    EditText editText;
    private View addButton, subButton;
    private int stepByTotal = 1;

    public MyNumEditer(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public MyNumEditer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.my_num_editer, this);
        addButton = this.findViewById(R.id.add);
        subButton = this.findViewById(R.id.sub);
        editText = (EditText) this.findViewById(R.id.edt);
        addButton.setOnClickListener(new AddSubClickListener());
        subButton.setOnClickListener(new AddSubClickListener());
        editText.addTextChangedListener(new NumTextWatcher());
        editText.setOnFocusChangeListener(new NumFocusListener(this));
        editText.setOnEditorActionListener(new NumEditorActionListener(this));

    }

	/* add、sub按钮的监听 */

    class AddSubClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            String num = editText.getText().toString().trim();
            if (TextUtils.isEmpty(num)) {
                currentNum = stepLength;
            } else {
                currentNum = Integer.parseInt(num);
                if (v.getId() == R.id.sub) {
                    // Sub rounds down to the step below: with stepLength 10, 37 gives 3 steps, so
                    // 20, and 15 gives 1 step, so 10. The result never falls under one stepLength.
                    if (currentNum / stepLength > 1) {
                        currentNum = (currentNum / stepLength - 1) * stepLength;
                    } else {
                        currentNum = stepLength;
                    }
                } else if (v.getId() == R.id.add) {
                    /* a step length of 1 falls back to the step derived from the required total */
                    if (stepLength == 1) {
                        // Add rounds up to the next step: with stepByTotal 5, 12 gives 15 and 15
                        // gives 20; with stepLength 10, 37 gives 40.
                        currentNum = (currentNum / stepByTotal + 1) * stepByTotal;
                    } else {
                        currentNum = (currentNum / stepLength + 1) * stepLength;
                    }
                }
            }
            // Setting the text runs NumTextWatcher, which is what reports the new value to the
            // listener.
            editText.setText("" + currentNum);
        }
    }

	/* EditText的改变监听 */

    class NumTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String num = s.toString().trim();
            if (!TextUtils.isEmpty(num)) {
                // The field takes digits only; a number too large for an int counts as the
                // largest int, which the listener caps at what remains.
                try {
                    currentNum = Integer.parseInt(num);
                } catch (NumberFormatException e) {
                    currentNum = Integer.MAX_VALUE;
                }
                if (currentNum < 0) {
                    ToastUtils.showToast(AppResources.getContext(), "请输入一个大于" + stepLength + "的数字");
                    currentNum = stepLength;
                    editText.setText("" + currentNum);
                } else if (currentNum == 0) {
                    currentNum = stepLength;
                    // Setting the text from inside afterTextChanged runs the watcher again on the
                    // new text: with stepLength 10, typing 0 turns the field into 10, and the
                    // second pass reports 10.
                    editText.setText("" + currentNum);
                } else {
                    // Keeps the cursor after the last digit, also after a button has rewritten the
                    // text.
                    editText.setSelection(editText.getText().toString().length());
                    if (numChangeListener != null)
                        numChangeListener.onNumChanged(currentNum);
                }
            }
        }

    }

    public interface OnNumChangeListener {
        void onNumChanged(int input);
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    public void setStepLength(int num) {
        stepLength = num;
    }

    /**
     * Below 2000 the add step is 1, from 2000 to 4999 it is 5, and from 5000 up it is 10; for
     * example, 3000 gives 5. It matters only while stepLength is 1.
     */
    public void setRequireTotalNum(int reqir) {
        if (reqir < 2000) {
            stepByTotal = 1;
        } else if (reqir < 5000) {
            stepByTotal = 5;
        } else {
            stepByTotal = 10;
        }
    }

    public void setOnAfterTextChangedListener(OnNumChangeListener listener) {
        numChangeListener = listener;
    }

    /**
     * Trimmed raw text, which can be empty.
     */
    public String getTextNum() {
        return editText.getText().toString().trim();
    }

    public void setTextNum(int num) {
        currentNum = num;
        // Goes through the watcher like typing, so 0 becomes stepLength and positive values reach
        // the listener.
        editText.setText("" + num);
    }

    public EditText getEdt() {
        return editText;
    }

}
