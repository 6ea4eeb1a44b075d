package com.melvaza.churchos.membership.model

import kotlinx.serialization.Serializable

/**
 * 가구 멤버 한 명 행.
 * `role` 은 가구 내 역할, 기본값 `member`.
 * `age`, `memberStatus` 는 null 가능.
 */
@Serializable
data class HouseholdMineMemberRow(
    val id: String,
    val memberId: String,
    val memberName: String,
    val role: String = "member",
    val isPrimaryContact: Boolean = false,
    val age: Int? = null,
    val memberStatus: String? = "active",
) {
    /** 이니셜 — 공백으로 나뉜 단어가 둘 이상이면 앞 두 단어의 첫 글자, 아니면 이름 앞 두 글자. */
    val initials: String get() {
        // Blank pieces from repeated spaces are dropped, so "ann  lee" still counts as two words.
        val parts = memberName.split(" ").filter { it.isNotBlank() }
        // "ann lee" gives "AL", "kim" gives "KI", and an empty name gives "".
        val raw = if (parts.size >= 2) parts[0].take(1) + parts[1].take(1) else memberName.take(2)
        return raw.uppercase()
    }
}
