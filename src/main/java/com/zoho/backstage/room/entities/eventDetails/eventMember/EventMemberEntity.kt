package com.zoho.backstage.room.entities.eventDetails.eventMember

import android.util.LruCache
import com.zoho.backstage.room.BackstageDatabase
import unnamed.HasUniqueId
import unnamed.collator

data class EventMemberEntity(
		val id: String = "",
		val event: String = "",
		val role: String? = null,
		val featured: Boolean = false,
		val userProfileId: String? = null,
		var allowParticipation: Boolean = false
) : Comparable<EventMemberEntity>, HasUniqueId {

	override val uniqueId: String get() = id

	/**
	 * Sorting reads nameLocale on both sides, so an uncached member can query the database on
	 * every comparison; missing names compare as empty.
	 */
	override fun compareTo(other: EventMemberEntity): Int {
		return collator.compare(this.nameLocale.orEmpty(), other.nameLocale.orEmpty())
	}

	// Looks the name up in the cache first, then in the user profile, caching what it finds; empty names count as none
	val nameLocale: String? get() {
		// A profile lookup that finds nothing is not cached and runs again next time.
		return (memberNameCache.get(id) ?: (userProfileId?.let { BackstageDatabase.getInstance().userProfileDao().findById(it)?.nameLocale }?.also { memberNameCache.put(id, it) })).let { if(it.isNullOrEmpty()) null else it }
	}

	companion object{

		val memberNameCache = LruCache<String,String>(50)

		const val ROLE_SPEAKER = "SPEAKER"
		const val ROLE_GUEST_SPEAKER = "GUEST_SPEAKER"
		const val ROLE_ORGANIZER = "ORGANIZER"

		val SPEAKER_ROLES : Array<String> = arrayOf("SPEAKER","GUEST_SPEAKER")

		// Evicts every cached member name
		fun clear(){
			memberNameCache.trimToSize(-1)
		}
	}
}
