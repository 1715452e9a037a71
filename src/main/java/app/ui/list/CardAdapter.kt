/*
 * Lists cards in a RecyclerView using one of two layouts: an image card for allowed cards, or for
 * every card when allowAll is true, and an image-with-text card for the others. Clicks are routed
 * to allowedClick or notAllowedClick with the card id, so both must be assigned before any row is
 * tapped. Binding resolves each card's drawable by name and loads it with Glide, with disk and
 * memory caching turned off. Updates are diffed by cardId and then by Card equality.
 */
package app.ui.list

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.CardImageTextBinding
import app.ui.binding.CardImagesBinding
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.entities.Card
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.google.android.material.card.MaterialCardView

class CardAdapter : ListAdapter<Card, CardAdapter.CardViewHolder>(CardDiffCallback()) {

    /**
     * The two view-type values are 1 and 0. onCreateViewHolder tests only for 1, so any other
     * value gets the not-allowed layout.
     */
    private val allowedViewType = 1
    private var cards: List<Card> = emptyList()
    /**
     * Both click callbacks are lateinit; a tap before they are assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var allowedClick: (MaterialCardView, Long) -> Unit
    lateinit var notAllowedClick: (Long) -> Unit
    private var blockedViewType = 0
    /**
     * Read only in getItemViewType. Changing it does not notify the adapter, so rows already bound
     * keep their old layout until they are rebound.
     */
    var allowAll = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == allowedViewType) {
            return CardImagesBinding.inflate(inflater, parent, false).toAllowedCardViewHolder()
        }
        return CardImageTextBinding.inflate(inflater, parent, false).toNotAllowedCardViewHolder()
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) = holder.bind(position)

    /**
     * submitList diffs off the main thread, so currentList and getItem reflect the new cards only
     * once the diff has been applied.
     */
    fun submitCards(value: List<Card>) {
        cards = value
        submitList(value)
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with allowAll false and card.isAllowed false, this returns 0, so the row is
        // inflated from CardImageTextBinding.
        val card = getItem(position)
        return when {
            allowAll -> allowedViewType
            card.isAllowed -> allowedViewType
            else -> blockedViewType
        }
    }

    private fun CardImageTextBinding.toNotAllowedCardViewHolder(): NotAllowedCardViewHolder {
        val holder = NotAllowedCardViewHolder(this)
        // The listener is attached once per holder and looks up the position at tap time, so a
        // recycled holder reports the card it is currently showing.
        root.setOnClickListener { onNotAllowedClick(holder) }
        return holder
    }

    private fun onNotAllowedClick(holder: NotAllowedCardViewHolder) {
        // bindingAdapterPosition is -1 while an update is pending; getOrNull then gives null and
        // the tap is ignored. A card whose cardId is null throws at the !! below.
        val card = currentList.getOrNull(holder.bindingAdapterPosition) ?: return
        val cardId = card.cardId
        notAllowedClick(cardId!!)
    }

    private fun CardImagesBinding.toAllowedCardViewHolder(): AllowedCardViewHolder {
        val holder = AllowedCardViewHolder(this)
        root.setOnClickListener { onAllowedClick(holder) }
        return holder
    }

    private fun onAllowedClick(holder: AllowedCardViewHolder) {
        val card = currentList.getOrNull(holder.bindingAdapterPosition) ?: return
        val cardId = card.cardId
        allowedClick(holder.binding.cardView, cardId!!)
    }

    abstract inner class CardViewHolder(private val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Cached per holder, because every bind resolves the drawable name against this package's
         * resources.
         */
        val resources: Resources = itemView.context.resources
        val packageName: String = itemView.context.packageName

        abstract fun bind(position: Int)
    }

    inner class AllowedCardViewHolder(
        val binding: CardImagesBinding
    ) : CardViewHolder(binding) {

        override fun bind(position: Int) {
            val card = getItem(position)
            // getIdentifier returns 0 when card.drawable names no drawable in this package, and
            // that 0 is passed straight to Glide.
            val resourceId = resources.getIdentifier(card.drawable, "drawable", packageName)
            // The id is converted to text, so a null cardId appears as "null" in the description.
            binding.cardView.contentDescription =
                itemView.context.getString(R.string.card_content_description, card.cardId.toString())
            // Target.SIZE_ORIGINAL keeps the image at its original size
            Glide.with(binding.root).load(resourceId).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(binding.firstImage)
        }
    }

    inner class NotAllowedCardViewHolder(
        val binding: CardImageTextBinding
    ) : CardViewHolder(binding) {

        override fun bind(position: Int) {
            // Loads the same drawable into iconImage. This holder sets no content description and
            // no text.
            val card = getItem(position)
            val resourceId = resources.getIdentifier(card.drawable, "drawable", packageName)

            Glide.with(binding.root)
                .load(resourceId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .centerCrop()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(binding.iconImage)
        }
    }

    class CardDiffCallback : DiffUtil.ItemCallback<Card>() {

        /**
         * Matching on cardId lets DiffUtil treat an edited card as a change to an existing row
         * rather than a remove followed by an insert.
         */
        override fun areItemsTheSame(oldItem: Card, newItem: Card): Boolean =
            oldItem.cardId == newItem.cardId

        /**
         * Relies on Card's equals to decide whether a row needs to be rebound.
         */
        override fun areContentsTheSame(oldItem: Card, newItem: Card): Boolean =
            oldItem == newItem
    }
}
