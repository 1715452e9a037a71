/*
 * Inflates one data-bound card per row and gives each binding its NewBirthday and a long-style
 * date formatter in DateUtils' locale. ListAdapter diffs new lists by id and then by equals, so
 * submitting a list rebinds only the cards that changed.
 */
package userui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.notifications.scheduling.DateUtils
import app.ui.binding.BirthdayCardBinding
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.ui.user.api.responses.NewBirthday
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** The birthdays shared through the user's link, one card each, dated in the app's locale. */
class NewBirthdaysAdapter(private val displayHelper: DateUtils) :
    ListAdapter<NewBirthday, NewBirthdaysAdapter.ViewHolder>(Diff) {

    class ViewHolder(val binding: BirthdayCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<BirthdayCardBinding>(
            LayoutInflater.from(parent.context), R.layout.new_birthday_card, parent, false,
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A new formatter is built on each bind, so if displayHelper.locale changes, a row shows
        // the change on its next bind.
        holder.binding.setDateFormatter(
            DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG).withLocale(displayHelper.locale),
        )
        holder.binding.setBirthday(getItem(position))
        // Applies the bindings at once rather than on the next frame, so the card has its final
        // content when RecyclerView measures it.
        holder.binding.executePendingBindings()
    }

    private object Diff : DiffUtil.ItemCallback<NewBirthday>() {
        override fun areItemsTheSame(oldItem: NewBirthday, newItem: NewBirthday) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: NewBirthday, newItem: NewBirthday) = oldItem == newItem
    }
}
