/*
 * Collects and sends a car review for one series. Ten SeekBars set scores, and each move redraws
 * its value label and slides it to follow the thumb. The title bar's send button gets a listener
 * holding this activity. submit checks the fuel value and both reasons in that order, stops at the
 * first empty one with a toast, and otherwise starts a DianpingPublishTask with the scores, a
 * satisfaction index and its complement, the texts, the series id from the launching intent and a
 * region from AppPrefs.
 */
package com.evvaro.chemi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.DianpingPublishTask;
import com.evvaro.chemi.util.StringUtils;
import com.evvaro.chemi.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

/**
 * 发布汽车口碑
 */
public class DianpingReleaceActivity extends BaseActivity implements
		OnSeekBarChangeListener {

	/**
	 * Replaced by a new task on every submit that passes validation.
	 */
	DianpingPublishTask submitTask;

	/**
	 * 十个输入的滑动条
	 */
	private SeekBar sliderOne, sliderTwo, sliderThree, sliderFour, sliderFive,
			sliderSix, sliderSeven, sliderEight, sliderNine, sliderTen;
	/**
	 * 十个滑动条标签
	 */
	private TextView valueTextOne, valueTextTwo, valueTextThree, valueTextFour,
			valueTextFive, valueTextSix, valueTextSeven, valueTextEight,
			valueTextNine, valueTextTen;

	/**
	 * 油耗值输入框
	 */
	private ClearEditText fuelInput;

	/**
	 * 满意的理由
	 */
	private EditText satisfactionInput;

	/**
	 * 不满意的理由
	 */
	private EditText dissatisfactionInput;

	/**
	 * 车系ID
	 */
	private int seriesId = 0;

	/**
	 * 回调
	 */
	Handler handler = new DianpingReleaceHandler(this);

	/**
	 * 初始化头部
	 */
	private void initTitleBar() {
		TitleBar titleBar = new TitleBar(this.findViewById(R.id.titlebar));
		titleBar.setTitle(R.string.title_dianping_release);
		titleBar.setBackButton(this);
		titleBar.setTextButton(this, new DianpingReleaceClickListener(this),
				getResources().getString(R.string.js_send));
	}

	// 设置滚动条文字的位置
	@SuppressLint("NewApi")
	private void updateValueLabel(int progress, TextView text, SeekBar seekBar) {
		// The label shows the raw progress; offset is the thumb's x within the parent, bar width
		// times progress over max plus the bar's left edge, truncated by integer division. setX
		// needs API level 11, which the NewApi suppression covers.
		text.setText(String.valueOf(progress));
		int offset = (seekBar.getRight() - seekBar.getLeft())
				* seekBar.getProgress() / seekBar.getMax()
				+ seekBar.getLeft();
		// Each band pulls the label further left as progress grows so it stays near the thumb.
		// Example: left 20, right 620, max 100, progress 50 gives 600*50/100+20 = 320, and 50
		// falls in the 41 to 54 band, so x becomes 295. Integer.valueOf(String.valueOf(progress))
		// equals progress; values above 100 match no band and only the text changes.
		if (Integer.valueOf(String.valueOf(progress)) < 2) {
			text.setX(offset + 15);
		} else if (Integer.valueOf(String.valueOf(progress)) <= 11) {
			text.setX(offset + 3);
		} else if (Integer.valueOf(String.valueOf(progress)) > 11
				&& Integer.valueOf(String.valueOf(progress)) <= 25) {
			text.setX(offset - 5);
		} else if (Integer.valueOf(String.valueOf(progress)) > 25
				&& Integer.valueOf(String.valueOf(progress)) <= 40) {
			text.setX(offset - 15);
		} else if (Integer.valueOf(String.valueOf(progress)) > 40
				&& Integer.valueOf(String.valueOf(progress)) <= 54) {
			text.setX(offset - 25);
		} else if (Integer.valueOf(String.valueOf(progress)) > 54
				&& Integer.valueOf(String.valueOf(progress)) <= 70) {
			text.setX(offset - 35);
		} else if (Integer.valueOf(String.valueOf(progress)) > 70
				&& Integer.valueOf(String.valueOf(progress)) <= 85) {
			text.setX(offset - 45);
		} else if (Integer.valueOf(String.valueOf(progress)) > 85
				&& Integer.valueOf(String.valueOf(progress)) <= 100) {
			text.setX(offset - 55);
		}
	}

	private void bindViews() {
		fuelInput = (ClearEditText) findViewById(R.id.dianping_releace_input_fuel);
		satisfactionInput = (EditText) findViewById(R.id.dianping_releace_satisfaction);
		dissatisfactionInput = (EditText) findViewById(R.id.dianping_releace_dissatisfaction);
		// Labels and sliders are looked up in pairs by number; onProgressChanged relies on each
		// sliderN matching valueTextN.
		valueTextOne = (TextView) findViewById(R.id.dianping_releace_slide1_label);
		valueTextThree = (TextView) findViewById(R.id.dianping_releace_slide3_label);
		valueTextFour = (TextView) findViewById(R.id.dianping_releace_slide4_label);
		valueTextFive = (TextView) findViewById(R.id.dianping_releace_slide5_label);
		valueTextSix = (TextView) findViewById(R.id.dianping_releace_slide6_label);
		valueTextSeven = (TextView) findViewById(R.id.dianping_releace_slide7_label);
		valueTextEight = (TextView) findViewById(R.id.dianping_releace_slide8_label);
		valueTextNine = (TextView) findViewById(R.id.dianping_releace_slide9_label);
		valueTextTen = (TextView) findViewById(R.id.dianping_releace_slide10_label);
		valueTextTwo = (TextView) findViewById(R.id.dianping_releace_slide2_label);
		sliderOne = (SeekBar) findViewById(R.id.dianping_releace_slider1);
		sliderThree = (SeekBar) findViewById(R.id.dianping_releace_slider3);
		sliderFour = (SeekBar) findViewById(R.id.dianping_releace_slider4);
		sliderFive = (SeekBar) findViewById(R.id.dianping_releace_slider5);
		sliderSix = (SeekBar) findViewById(R.id.dianping_releace_slider6);
		sliderSeven = (SeekBar) findViewById(R.id.dianping_releace_slider7);
		sliderEight = (SeekBar) findViewById(R.id.dianping_releace_slider8);
		sliderNine = (SeekBar) findViewById(R.id.dianping_releace_slider9);
		sliderTen = (SeekBar) findViewById(R.id.dianping_releace_slider10);
		sliderTwo = (SeekBar) findViewById(R.id.dianping_releace_slider2);
		// One listener serves all ten bars; onProgressChanged tells them apart by identity.
		sliderOne.setOnSeekBarChangeListener(this);
		sliderThree.setOnSeekBarChangeListener(this);
		sliderFour.setOnSeekBarChangeListener(this);
		sliderFive.setOnSeekBarChangeListener(this);
		sliderSix.setOnSeekBarChangeListener(this);
		sliderSeven.setOnSeekBarChangeListener(this);
		sliderEight.setOnSeekBarChangeListener(this);
		sliderNine.setOnSeekBarChangeListener(this);
		sliderTen.setOnSeekBarChangeListener(this);
		sliderTwo.setOnSeekBarChangeListener(this);
	}

	final void submit() {
		// The region falls back to the city only when the province is exactly the empty string.
		String region = AppPrefs.getProvince();
		if ("".equals(region)) {
			region = AppPrefs.getCity();
		}
		String fuelvalue;
		// A null Editable is treated as empty. The fuel text, unlike the two reasons, is not
		// trimmed, so spaces alone pass this check.
		if (fuelInput.getText() == null) {
			fuelvalue = "";
		} else {
			fuelvalue = fuelInput.getText().toString();
		}
		// Fuel is checked first, then praise, then the fault remark; each failure shows its own
		// toast and returns before any task is built.
		if (StringUtils.isNullOrEmpty(fuelvalue)) {
			Toast.makeText(this, "油耗值不能为空!", Toast.LENGTH_SHORT).show();
			return;
		}
		// star0 to star9 follow sliders one to ten. Example for the derived index: scores summing
		// to 735 give 73, since integer division drops the remainder, and 27 goes out as the
		// unsatisfaction index.
		int star0 = sliderOne.getProgress();
		int star1 = sliderTwo.getProgress();
		int star2 = sliderThree.getProgress();
		int star3 = sliderFour.getProgress();
		int star4 = sliderFive.getProgress();
		int star5 = sliderSix.getProgress();
		int star6 = sliderSeven.getProgress();
		int star7 = sliderEight.getProgress();
		int star8 = sliderNine.getProgress();
		int star9 = sliderTen.getProgress();
		// The satisfaction index is the mean of the ten scores; the rest of 100 is the
		// unsatisfaction index.
		int satisfaction = (star0 + star1 + star2 + star3 + star4 + star5 + star6 + star7
				+ star8 + star9) / 10;

		String praise;
		if (satisfactionInput.getText() == null) {
			praise = "";
		} else {
			praise = satisfactionInput.getText().toString().trim();
		}
		if (StringUtils.isNullOrEmpty(praise)) {
			Toast.makeText(this, "请填写满意程度!", Toast.LENGTH_SHORT).show();
			return;
		}
		String faultRemark;
		if (dissatisfactionInput.getText() == null) {
			faultRemark = "";
		} else {
			faultRemark = dissatisfactionInput.getText().toString().trim();
		}
		if (StringUtils.isNullOrEmpty(faultRemark)) {
			Toast.makeText(this, "请填写不满意程度!", Toast.LENGTH_SHORT).show();
			return;
		}
		// 上传信息
		submitTask = new DianpingPublishTask(this,
				new DianpingReleaceSubmitListener(this), seriesId, region,
				fuelvalue, star0, star1, star2, star3, star4, star5, star6,
				star7, star8, star9, satisfaction, 100 - satisfaction, praise, faultRemark);
		// The task was built with series, region, fuel, ten scores in slider order, satisfaction,
		// its complement to 100, then the two reasons; that order must match the task's
		// constructor.
		submitTask.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dianping_releace);
		bindViews();
		initTitleBar();

		Intent intent = getIntent();
		// A missing extra leaves the series id at 0, which is then sent with the review.
		seriesId = intent.getIntExtra("seriesId", 0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// fromUser is ignored, so progress set from code also moves the label.
		if (seekBar == sliderOne) {
			updateValueLabel(progress, valueTextOne, seekBar);
		} else if (seekBar == sliderTwo) {
			updateValueLabel(progress, valueTextTwo, seekBar);
		} else if (seekBar == sliderThree) {
			updateValueLabel(progress, valueTextThree, seekBar);
		} else if (seekBar == sliderFour) {
			updateValueLabel(progress, valueTextFour, seekBar);
		} else if (seekBar == sliderFive) {
			updateValueLabel(progress, valueTextFive, seekBar);
		} else if (seekBar == sliderSix) {
			updateValueLabel(progress, valueTextSix, seekBar);
		} else if (seekBar == sliderSeven) {
			updateValueLabel(progress, valueTextSeven, seekBar);
		} else if (seekBar == sliderEight) {
			updateValueLabel(progress, valueTextEight, seekBar);
		} else if (seekBar == sliderNine) {
			updateValueLabel(progress, valueTextNine, seekBar);
		} else if (seekBar == sliderTen) {
			updateValueLabel(progress, valueTextTen, seekBar);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Left empty because only progress changes matter; both methods are required by the listener
	 * interface.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
