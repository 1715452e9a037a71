/*
 * Shows each WishEntry's text in a list row and passes the entry to selectWish when its row is
 * tapped. submitWishes replaces the whole list and redraws every row without diffing.
 * getItemCount, binding and click lookups all read the same wishes list, so they stay in step
 * after each submit.
 */
package app.ui.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LinearWrapTextBinding
import model.WishEntry

class WishAdapter(private val selectWish: (WishEntry) -> Unit) :
    RecyclerView.Adapter<WishAdapter.WishViewHolder>() {

    private var wishes: List<WishEntry> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WishViewHolder {
        return LinearWrapTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .toWishViewHolder()
    }

    override fun onBindViewHolder(holder: WishViewHolder, position: Int) =
        holder.bindViewHolder(position)

    @SuppressLint("NotifyDataSetChanged")
    fun submitWishes(newWishes: List<WishEntry>) {
        wishes = newWishes
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return wishes.size
    }

    private fun LinearWrapTextBinding.toWishViewHolder(): WishViewHolder {
        // The listener goes on contentLayout, not on the root, so only taps on that view select
        // the wish.
        return WishViewHolder(this).also { wishViewHolder ->
            contentLayout.setOnClickListener { onWishClick(wishViewHolder) }
        }
    }

    private fun onWishClick(wishViewHolder: WishViewHolder) {
        // During a pending update the position is -1, so getOrNull returns null and the tap does
        // nothing.
        wishes.getOrNull(wishViewHolder.bindingAdapterPosition)?.let(selectWish)
    }

    inner class WishViewHolder(private val binding: LinearWrapTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindViewHolder(position: Int) {
            // Indexes the same list that getItemCount measures, so each position RecyclerView
            // binds is within range.
            binding.labelText.text = wishes[position].text
        }
    }
}
