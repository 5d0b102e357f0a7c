/*
 * Shows a screen with two radio buttons that switch a floating-window setting on or off, stored as
 * the boolean "float_state" in the "sp_float" preferences. On creation the stored value (true when
 * absent) picks which button starts checked, and the activity stays registered with the event bus
 * until it is destroyed.
 */
package com.eldanex.live.ui.personal

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import com.eldanex.live.R
import com.eldanex.live.lib.event.EventBusHelper
import com.eldanex.live.lib.util.PreferenceUtils
import com.eldanex.live.lib.widget.ui.GGToolbar
import com.eldanex.live.sdk.room.event.RoomEvents2
import com.eldanex.live.ui.LiveBaseFragmentActivity

/**
 * 悬浮窗开关设置页面
 */
class PersonalFloatActivity : LiveBaseFragmentActivity() {

    private lateinit var radioButtonOpen: RadioButton
    private lateinit var radioButtonClose: RadioButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.li_float_activity)
        radioButtonOpen = findViewById(R.id.radioButton_open)
        radioButtonClose = findViewById(R.id.radioButton_close)
        setGGToolbar(findViewById<View>(R.id.toolbar) as GGToolbar)
        title = getString(R.string.li_app_float_manager)
        addLeftButton(R.drawable.li_btn_back)
        // Must run after both findViewById calls, because updateRadioButtons writes to the
        // lateinit fields and would throw if they were still unset.
        updateRadioButtons(readFloatState())
        EventBusHelper.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.getInstance().unregister(this)
    }

    fun onClick(v: View) {
        when (v.id) {
            // Turning on only saves the flag, while turning off also broadcasts a FloatCloseEvent
            // after saving.
            R.id.radioButton_open -> PreferenceUtils.putBoolean(this, "sp_float", "float_state", true)
            R.id.radioButton_close -> {
                PreferenceUtils.putBoolean(this, "sp_float", "float_state", false)
                EventBusHelper.getInstance().post(RoomEvents2.FloatCloseEvent())
            }
        }
    }

    /**
     * A missing preference reads as true, so a fresh install starts with the open button checked.
     */
    private fun readFloatState(): Boolean {
        return PreferenceUtils.getBoolean(this, "sp_float", "float_state", true)
    }

    private fun updateRadioButtons(float: Boolean) {
        if (float) {
            radioButtonOpen.isChecked = true
        } else {
            radioButtonClose.isChecked = true
        }
    }
}
