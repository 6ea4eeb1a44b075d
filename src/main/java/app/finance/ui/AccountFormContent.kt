/*
 * Keeps a numeric tag plus eleven captured objects in fixed, read-only fields, so one class can
 * carry the arguments of many differently shaped callers. Each typed constructor sets its own tag
 * and maps its parameters onto the shared slots. The constructor whose last parameter is the tag
 * lets the caller choose it. A slot has no fixed meaning: the same field can hold a String, a
 * state holder or a model object depending on the tag, so readers must switch on `variant` before
 * casting. The MutableState and list objects the fields point to stay mutable.
 */
package app.finance.ui

import B5.b_2
import androidx.compose.runtime.snapshots.SnapshotStateList
import J4.v_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import K4.c0_2
import M4.E_2
import M4.m_2
import N4.B_2
import S4.c3_2
import U4.be
import U4.h5_2
import U6.w
import Z6.d_2
import android.content.Context
import com.melvaza.churchos.finance.model.BankReviewLine
import com.melvaza.churchos.finance.model.ClaimAttachment
import com.melvaza.churchos.finance.model.WithdrawalDetailResponse
import com.melvaza.churchos.ministry.model.EventWorkspaceResponse
import com.melvaza.churchos.ministry.model.MinistryTeamPerson
import com.melvaza.churchos.ministry.model.MinistryTeamSeat
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.one.model.OneModerationReport
import d.h_2
import app.management2.o0
import app.membership.Z_2
import ministry.ui.y3_2
import app.ministry.P0_2
import app.photos.p_2
import androidx.compose.runtime.MutableState

// Holds the values captured by several content callbacks; `variant` tells which one the
// instance stands for, and each constructor fills every slot for its variant.
class CapturedContent : Function2<Any?, Any?, Any?> {
  /**
   * The typed constructors set this to one of 0, 1, 2, 3, 5, 6, 7, 8, 9, 11, 12, 13, 14, 15 or 17.
   * Any other value can come only from the constructor that takes the tag as a parameter, and
   * nothing here checks its range. Slot types depend on it: secondValue, for example, is a String
   * under tag 2, a BankReviewLine under 5, a WithdrawalDetailResponse under 7 and a MutableState
   * under 14.
   */
  @JvmField val variant: Int
  /**
   * The type held here varies the most: a SnapshotStateList under tag 2, a MinistryTeamSeat under
   * 11, a String under 3, 9 and 0, an ArrayList under 5, a List under 1 and a MutableState under
   * 14 and 12.
   */
  @JvmField val thirdValue: Any?
  @JvmField val fourthValue: Any?
  @JvmField val fifthValue: Any?
  @JvmField val firstValue: Any?
  @JvmField val secondValue: Any?
  @JvmField val firstState: MutableState<*>
  /**
   * Declared as Any? instead of MutableState because tag 13 stores a non-state object here. Every
   * other typed constructor passes a MutableState into this slot.
   */
  @JvmField val secondState: Any?
  @JvmField val thirdState: Any?
  @JvmField val sixthValue: Any?
  @JvmField val seventhValue: Any?
  @JvmField val eighthValue: Any?

  constructor(
    thirdValue: SnapshotStateList<*>,
    fourthValue: d_2,
    client: APIClient,
    firstValue: String,
    secondValue: String,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
    sixthValue: MutableState<*>,
    seventhValue: MutableState<*>,
    eighthValue: MutableState<*>
  ) {
    // Under tag 2 the APIClient goes to fifthValue and the two Strings to firstValue and
    // secondValue. Six MutableStates fill firstState, secondState, thirdState, sixthValue,
    // seventhValue and eighthValue.
    variant = 2
    this.thirdValue = thirdValue
    this.fourthValue = fourthValue
    fifthValue = client
    this.firstValue = firstValue
    this.secondValue = secondValue
    this.firstState = firstState
    this.secondState = secondState
    this.thirdState = thirdState
    this.sixthValue = sixthValue
    this.seventhValue = seventhValue
    this.eighthValue = eighthValue
  }

  constructor(
    eighthValue: Function0<*>,
    thirdValue: c3_2,
    secondValue: d_2,
    attachment: ClaimAttachment,
    firstValue: String,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
    fifthValue: MutableState<*>,
    sixthValue: MutableState<*>,
    seventhValue: MutableState<*>
  ) {
    // Under tag 8 the ClaimAttachment goes to fourthValue and the Function0 to eighthValue.
    // Parameter order differs from slot order, so readers for this tag must follow these
    // assignments, not the argument positions.
    variant = 8
    this.secondValue = secondValue
    this.thirdValue = thirdValue
    this.firstValue = firstValue
    this.eighthValue = eighthValue
    fourthValue = attachment
    this.firstState = firstState
    this.secondState = secondState
    this.thirdState = thirdState
    this.fifthValue = fifthValue
    this.sixthValue = sixthValue
    this.seventhValue = seventhValue
  }

  constructor(
    eighthValue: Function0<*>,
    fourthValue: d_2,
    person: MinistryTeamPerson,
    seat: MinistryTeamSeat,
    client: APIClient,
    firstValue: String,
    secondValue: String,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
    seventhValue: MutableState<*>
  ) {
    // Under tag 11 the seat goes to thirdValue and the person to sixthValue, the reverse of their
    // parameter order. The APIClient sits in fifthValue, the same slot it uses under tags 2 and 6.
    variant = 11
    thirdValue = seat
    this.fourthValue = fourthValue
    fifthValue = client
    sixthValue = person
    this.firstValue = firstValue
    this.secondValue = secondValue
    this.eighthValue = eighthValue
    this.firstState = firstState
    this.secondState = secondState
    this.thirdState = thirdState
    this.seventhValue = seventhValue
  }

  constructor(
    fourthValue: c0_2,
    firstValue: String,
    fifthValue: Function1<*, *>,
    firstState: MutableState<*>,
    sixthValue: Map<*, *>,
    secondState: MutableState<*>,
    seventhValue: d_2,
    eighthValue: E_2,
    secondValue: String,
    thirdValue: String,
    thirdState: MutableState<*>
  ) {
    // Tag 3 is the only tag that stores a Function1, in fifthValue, and a Map, in sixthValue. It
    // also carries three Strings, in firstValue, secondValue and thirdValue, and MutableStates
    // only in the three state slots.
    variant = 3
    this.fourthValue = fourthValue
    this.firstValue = firstValue
    this.fifthValue = fifthValue
    this.firstState = firstState
    this.sixthValue = sixthValue
    this.secondState = secondState
    this.seventhValue = seventhValue
    this.eighthValue = eighthValue
    this.secondValue = secondValue
    this.thirdValue = thirdValue
    this.thirdState = thirdState
  }

  constructor(
    thirdValue: h5_2,
    fourthValue: d_2,
    client: APIClient,
    firstValue: String,
    secondValue: String,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
    sixthValue: MutableState<*>,
    seventhValue: MutableState<*>,
    eighthValue: MutableState<*>
  ) {
    // Tag 6 uses the same slot layout as tag 2; only the type of the object in thirdValue differs.
    // Both tags can therefore be read the same way for the client, the Strings and the six states.
    variant = 6
    this.thirdValue = thirdValue
    this.fourthValue = fourthValue
    fifthValue = client
    this.firstValue = firstValue
    this.firstState = firstState
    this.secondState = secondState
    this.thirdState = thirdState
    this.secondValue = secondValue
    this.sixthValue = sixthValue
    this.seventhValue = seventhValue
    this.eighthValue = eighthValue
  }

  constructor(
    fourthValue: be,
    firstValue: String,
    firstState: MutableState<*>,
    fifthValue: d_2,
    sixthValue: c3_2,
    secondValue: String,
    thirdValue: String,
    eighthValue: Function0<*>,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
    seventhValue: MutableState<*>
  ) {
    // Tag 9 holds three Strings, in firstValue, secondValue and thirdValue, and a Function0 in
    // eighthValue. Four slots hold MutableState: firstState, secondState, thirdState and
    // seventhValue.
    variant = 9
    this.fourthValue = fourthValue
    this.firstValue = firstValue
    this.firstState = firstState
    this.fifthValue = fifthValue
    this.sixthValue = sixthValue
    this.secondValue = secondValue
    this.thirdValue = thirdValue
    this.eighthValue = eighthValue
    this.secondState = secondState
    this.thirdState = thirdState
    this.seventhValue = seventhValue
  }

  constructor(
    firstValue: d_2,
    context: Context,
    report: OneModerationReport,
    thirdValue: p_2,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
    fifthValue: MutableState<*>,
    sixthValue: MutableState<*>,
    seventhValue: MutableState<*>,
    eighthValue: MutableState<*>
  ) {
    // Tag 15 puts the Context in secondValue and the OneModerationReport in fourthValue. Tag 17
    // keeps its Context in fourthValue instead, so the two tags cannot share a reader for that
    // field.
    variant = 15
    this.firstValue = firstValue
    secondValue = context
    this.thirdValue = thirdValue
    fourthValue = report
    this.firstState = firstState
    this.secondState = secondState
    this.thirdState = thirdState
    this.fifthValue = fifthValue
    this.sixthValue = sixthValue
    this.seventhValue = seventhValue
    this.eighthValue = eighthValue
  }

  constructor(
    line: BankReviewLine,
    firstValue: String,
    thirdValue: ArrayList<*>,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
    fourthValue: MutableState<*>,
    fifthValue: MutableState<*>,
    sixthValue: MutableState<*>,
    seventhValue: MutableState<*>,
    eighthValue: MutableState<*>
  ) {
    // Tag 5 puts the BankReviewLine in secondValue and an ArrayList in thirdValue. Eight slots
    // hold a MutableState: firstState through thirdState and fourthValue through eighthValue.
    variant = 5
    secondValue = line
    this.firstValue = firstValue
    this.thirdValue = thirdValue
    this.firstState = firstState
    this.secondState = secondState
    this.thirdState = thirdState
    this.fourthValue = fourthValue
    this.fifthValue = fifthValue
    this.sixthValue = sixthValue
    this.seventhValue = seventhValue
    this.eighthValue = eighthValue
  }

  constructor(
    response: WithdrawalDetailResponse,
    thirdValue: w,
    fourthValue: c3_2,
    firstValue: String,
    eighthValue: Function0<*>,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
    fifthValue: MutableState<*>,
    sixthValue: MutableState<*>,
    seventhValue: MutableState<*>
  ) {
    // Tag 7 puts the WithdrawalDetailResponse in secondValue and the Function0 in eighthValue.
    // Tags 8, 9, 11 and 0 also keep their Function0 in eighthValue.
    variant = 7
    secondValue = response
    this.thirdValue = thirdValue
    this.fourthValue = fourthValue
    this.firstValue = firstValue
    this.eighthValue = eighthValue
    this.firstState = firstState
    this.secondState = secondState
    this.thirdState = thirdState
    this.fifthValue = fifthValue
    this.sixthValue = sixthValue
    this.seventhValue = seventhValue
  }

  constructor(
    thirdValue: h_2,
    firstState: MutableState<*>,
    context: Context,
    fifthValue: d_2,
    firstValue: String,
    secondValue: String,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
    sixthValue: MutableState<*>,
    seventhValue: MutableState<*>,
    eighthValue: MutableState<*>
  ) {
    // Tag 17 keeps its Context in fourthValue and two Strings in firstValue and secondValue. Six
    // MutableStates fill the three state slots plus sixthValue through eighthValue.
    variant = 17
    this.thirdValue = thirdValue
    this.firstState = firstState
    fourthValue = context
    this.fifthValue = fifthValue
    this.firstValue = firstValue
    this.secondValue = secondValue
    this.secondState = secondState
    this.thirdState = thirdState
    this.sixthValue = sixthValue
    this.seventhValue = seventhValue
    this.eighthValue = eighthValue
  }

  constructor(
    firstValue: Any?,
    secondValue: Any?,
    thirdValue: Any?,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
    fourthValue: MutableState<*>,
    fifthValue: Any?,
    sixthValue: MutableState<*>,
    seventhValue: MutableState<*>,
    eighthValue: MutableState<*>,
    variant: Int
  ) {
    // The tag is stored exactly as passed. In this constructor firstValue, secondValue, thirdValue
    // and fifthValue accept any object, while fourthValue and all the state slots must be
    // MutableState.
    this.variant = variant
    this.firstValue = firstValue
    this.secondValue = secondValue
    this.thirdValue = thirdValue
    this.firstState = firstState
    this.secondState = secondState
    this.thirdState = thirdState
    this.fourthValue = fourthValue
    this.fifthValue = fifthValue
    this.sixthValue = sixthValue
    this.seventhValue = seventhValue
    this.eighthValue = eighthValue
  }

  constructor(
    firstValue: String,
    secondValue: String,
    thirdValue: String,
    fourthValue: String,
    fifthValue: String,
    sixthValue: b_2,
    seventhValue: v_2,
    eighthValue: Function0<*>,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
    thirdState: MutableState<*>
  ) {
    // Tag 0 carries five Strings, in firstValue through fifthValue, and a Function0 in
    // eighthValue. Only the three state slots hold MutableState.
    variant = 0
    this.firstValue = firstValue
    this.secondValue = secondValue
    this.thirdValue = thirdValue
    this.fourthValue = fourthValue
    this.fifthValue = fifthValue
    this.sixthValue = sixthValue
    this.seventhValue = seventhValue
    this.eighthValue = eighthValue
    this.firstState = firstState
    this.secondState = secondState
    this.thirdState = thirdState
  }

  constructor(
    firstValue: String,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
    secondValue: MutableState<*>,
    thirdValue: MutableState<*>,
    fourthValue: MutableState<*>,
    fifthValue: MutableState<*>,
    sixthValue: MutableState<*>,
    seventhValue: MutableState<*>,
    eighthValue: MutableState<*>
  ) {
    // Tag 14 stores one String, in firstValue, and a MutableState in each of the ten other slots.
    variant = 14
    this.firstValue = firstValue
    this.firstState = firstState
    this.secondState = secondState
    this.thirdState = thirdState
    this.secondValue = secondValue
    this.thirdValue = thirdValue
    this.fourthValue = fourthValue
    this.fifthValue = fifthValue
    this.sixthValue = sixthValue
    this.seventhValue = seventhValue
    this.eighthValue = eighthValue
  }

  constructor(
    secondValue: y3_2,
    thirdValue: B_2,
    fourthValue: P0_2,
    fifthValue: c3_2,
    client: APIClient,
    seventhValue: Z_2,
    eighthValue: o0,
    secondState: m_2,
    firstValue: String,
    firstState: MutableState<*>,
    thirdState: SnapshotStateList<*>
  ) {
    // Tag 13 is the only tag whose secondState is not a MutableState and whose thirdState is a
    // SnapshotStateList. Its APIClient lands in sixthValue, not fifthValue as under tags 2, 6 and
    // 11.
    variant = 13
    this.secondValue = secondValue
    this.thirdValue = thirdValue
    this.fourthValue = fourthValue
    this.fifthValue = fifthValue
    sixthValue = client
    this.seventhValue = seventhValue
    this.eighthValue = eighthValue
    this.secondState = secondState
    this.firstValue = firstValue
    this.firstState = firstState
    this.thirdState = thirdState
  }

  constructor(
    firstState: MutableState<*>,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
    firstValue: List<*>,
    secondValue: MutableState<*>,
    thirdValue: List<*>,
    fourthValue: MutableState<*>,
    fifthValue: MutableState<*>,
    sixthValue: MutableState<*>,
    seventhValue: MutableState<*>,
    eighthValue: MutableState<*>
  ) {
    // Tag 1 holds two Lists, in firstValue and thirdValue, and a MutableState in each of the nine
    // other slots.
    variant = 1
    this.firstState = firstState
    this.secondState = secondState
    this.thirdState = thirdState
    this.firstValue = firstValue
    this.secondValue = secondValue
    this.thirdValue = thirdValue
    this.fourthValue = fourthValue
    this.fifthValue = fifthValue
    this.sixthValue = sixthValue
    this.seventhValue = seventhValue
    this.eighthValue = eighthValue
  }

  constructor(
    firstState: MutableState<*>,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
    secondValue: MutableState<*>,
    thirdValue: MutableState<*>,
    fourthValue: MutableState<*>,
    fifthValue: MutableState<*>,
    sixthValue: MutableState<*>,
    response: EventWorkspaceResponse,
    eighthValue: P0_2,
    firstValue: String
  ) {
    // Tag 12 puts the EventWorkspaceResponse in seventhValue and a String in firstValue. Eight
    // slots hold MutableState: the three state slots and secondValue through sixthValue.
    variant = 12
    this.firstState = firstState
    this.secondState = secondState
    this.thirdState = thirdState
    this.secondValue = secondValue
    this.thirdValue = thirdValue
    this.fourthValue = fourthValue
    this.fifthValue = fifthValue
    this.sixthValue = sixthValue
    seventhValue = response
    this.eighthValue = eighthValue
    this.firstValue = firstValue
  }
}
