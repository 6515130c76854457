/*
 * EditText that can display its value with the last three characters replaced by "***" while
 * keeping the full value in rawText. Every constructor registers the view as its own text watcher
 * and focus listener. Gaining focus clears the field and starts capturing, and from then on each
 * typed change is copied into rawText. Outside code receives focus events through focusListener,
 * because the setOnFocusChangeListener override registers nothing.
 */
package app.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class MaskedEditText extends EditText implements
	TextWatcher, View.OnFocusChangeListener {

	public MaskedEditText(Context context) {
		super(context);
		addTextChangedListener(this);
		super.setOnFocusChangeListener(this);
	}

	public MaskedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		addTextChangedListener(this);
		super.setOnFocusChangeListener(this);
	}

	public MaskedEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		addTextChangedListener(this);
		super.setOnFocusChangeListener(this);
	}
	
	private boolean isMask = false;
	private boolean capturing = false;
	
	@Override 
	public void onTextChanged(CharSequence s, int start, int before, int count){
		if(capturing){
			// rawText follows what the user types only while capturing is on.
			rawText = s;
		}
	}

	@Override public void beforeTextChanged(CharSequence s, int start,
	        int count, int after) {
	}

	@Override public void afterTextChanged(Editable s) {
	}

	public CharSequence rawText = "";

	@Override 
	public void setText(CharSequence text, TextView.BufferType type){
		rawText = text;
		// Masking applies only to text of three or more characters; for example "0912" is shown as
		// "0***" while rawText keeps "0912". Capturing is paused around super.setText so that
		// onTextChanged does not overwrite rawText with the masked form.
		if(isMask && text != null && text.length() >= 3){
			boolean wasCapturing = capturing;
			capturing = false;
			super.setText(TextUtils.concat(text.subSequence(0, Math.max(text.length() - 3, 0)), "***"), type);
			capturing = wasCapturing;
		}else{
			super.setText(text, type);
		}
	}
	
	public void setIsMask(boolean isMask){
		this.isMask = isMask;
	}

	public EditTextFocusListener focusListener;

	@Override
	public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
		try {
			throw new Exception("should not use this");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			capturing = true;
			setText("");
		}
		if(focusListener != null){
			focusListener.onFocusChange(v, hasFocus);
		}
	}

}
