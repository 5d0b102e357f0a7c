/*
 * Shows a list of WinRecord entries as rows of the item_game_record layout, one row per entry.
 * onCreateViewHolder inflates a row, and its holder looks up the four text views once;
 * onBindViewHolder then fills them for a position. The win and join counts are formatted from
 * string resources and passed to applySpans, which makes the count larger and colored and the text
 * around it smaller in a shared color. mDatas is read on every bind and count, and assigning a new
 * list to it does not notify the adapter by itself.
 */
package com.eldanex.live.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eldanex.live.R
import com.eldanex.live.lib.util.NetworkUtils
import com.eldanex.live.model.WinRecordResponse.WinRecordResult.WinRecord

class GameRecordAdapter(var mDatas: List<WinRecord>) : RecyclerView.Adapter<GameRecordAdapter.GameRecordViewHolder>() {

    /**
     * Keeps the row's text views so the findViewById lookups run once per inflated row, not on
     * every bind.
     */
    class GameRecordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView = view.findViewById(R.id.tv_name)
        var tvWinNumber: TextView = view.findViewById(R.id.tv_win_number)
        var tvJoinNumber: TextView = view.findViewById(R.id.tv_join_number)
        var tvRencentlyTime: TextView = view.findViewById(R.id.tv_rencently_time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameRecordViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself, while parent is still
        // passed so the root's layout params are resolved against it.
        return GameRecordViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_game_record, parent, false))
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    override fun onBindViewHolder(holder: GameRecordViewHolder, position: Int) {
        val gameRecord = mDatas[position]

        val context = holder.itemView.context

        holder.tvName.text = gameRecord.gameName

        val winText = String.format(context.getString(R.string.li_room_game_win_number_format), gameRecord.winCount)
        val winSpan = SpannableString(winText)
        // Finds the first place the count's digits appear in the formatted text, so only they get
        // the emphasized style; e.g. a text "Won 7 times" with winCount 7 gives start 4 and end 5.
        val winNum = winText.indexOf(gameRecord.winCount.toString())
        applySpans(context, winSpan, ContextCompat.getColor(context, R.color.color_FF2C7B), winNum, winNum+gameRecord.winCount.toString().length)

        val joinText = String.format(context.getString(R.string.li_room_game_join_number_format), gameRecord.joinCount)
        val joinSpan = SpannableString(joinText)
        val joinNum = joinText.indexOf(gameRecord.joinCount.toString())
        applySpans(context, joinSpan, ContextCompat.getColor(context, android.R.color.black), joinNum, joinNum+gameRecord.joinCount.toString().length)

        holder.tvWinNumber.text = winSpan
        holder.tvJoinNumber.text = joinSpan

        // Cleared first because holders are recycled; without this a row whose lastJoinTime is
        // null would keep the previous row's time.
        holder.tvRencentlyTime.text = ""
        gameRecord.lastJoinTime?.run {
            // Show the join time without its first 5 and last 3 characters
            holder.tvRencentlyTime.text = context.getString(R.string.li_room_last_join) + "\n" + substring(5, length - 3)
        }
    }

    /**
     * Splits the text into up to three ranges: [start, end) gets the 16 size and the given color,
     * and the parts before and after get the 12 size and text_color_23204C. The checks skip empty
     * edge ranges, e.g. a count at index 0 gets no leading spans.
     */
    private fun applySpans(context: Context, string: SpannableString, color: Int, start: Int, end: Int) {
        val smallSizeId = NetworkUtils.dp2px(context, 12.0f)
        val bigSizeId = NetworkUtils.dp2px(context, 16.0f)
        val NORMAL = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE //普通属性

        string.setSpan(AbsoluteSizeSpan(bigSizeId), start, end, NORMAL)
        string.setSpan(ForegroundColorSpan(color), start, end, NORMAL)

        if (start != 0) {
            string.setSpan(AbsoluteSizeSpan(smallSizeId), 0, start, NORMAL)
            string.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_23204C)), 0, start, NORMAL)
        }
        if (end != string.length) {
            string.setSpan(AbsoluteSizeSpan(smallSizeId), end, string.length, NORMAL)
            string.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_23204C)), end, string.length, NORMAL)
        }
    }
}
