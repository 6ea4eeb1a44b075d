/*
 * Picks a PDFont class for a PDF font dictionary and maps English interface text to Android string
 * resources for Compose. createFont reads TYPE only to log a mismatch. It then compares SUBTYPE
 * against each known name in turn, and for the two Type 1 subtypes it also checks the font
 * descriptor for a FONT_FILE3 key. The two composables share resourceIdFor as their lookup. A hit
 * is resolved through stringResource, and a miss returns the English text itself, formatted when
 * arguments are given.
 */
package app.finance.ui4

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tom_roush.pdfbox.cos.COSDictionary
import com.tom_roush.pdfbox.cos.COSName
import com.tom_roush.pdfbox.pdmodel.ResourceCache
import com.tom_roush.pdfbox.pdmodel.font.PDFont
import com.tom_roush.pdfbox.pdmodel.font.PDMMType1Font
import com.tom_roush.pdfbox.pdmodel.font.PDTrueTypeFont
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font
import com.tom_roush.pdfbox.pdmodel.font.PDType1CFont
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import com.tom_roush.pdfbox.pdmodel.font.PDType3Font
import java.io.IOException
import com.melvaza.churchos.R

/**
 * Parses a PDF font from a font dictionary.
 *
 * @param dictionary the font dictionary.
 * @param resourceLoader passed on to the fonts that need it.
 * @return The new font.
 * @throws IOException If the dictionary holds a descendant font.
 */
@Throws(IOException::class)
fun createFont(dictionary: COSDictionary, resourceLoader: ResourceCache?): PDFont
{
    // A missing entry under TYPE, or one that is not a name, defaults to FONT, so a dictionary without
    // that entry passes the check below.
    val type: COSName = (dictionary.getDictionaryObject(
        COSName.TYPE) as? COSName) ?: COSName.FONT
    
    // A wrong TYPE is only logged and parsing continues with SUBTYPE, so a dictionary whose TYPE
    // is any other name still yields a font.
    if (COSName.FONT != type)
    {
       
        // Nothing is thrown here, so callers see a wrong TYPE only in the log under the tag
        // PdfBox-Android.
        Log.e("PdfBox-Android","Expected 'Font' dictionary but found '" + type.name + "'")
    }
    // When SUBTYPE is absent this is null, which matches none of the branches below. Execution
    // then falls through to the PDType1Font default at the end.
    val subtype: COSName? = dictionary.getCOSName(COSName.SUBTYPE)
    
    // The TYPE1 and MM_TYPE1 branches share one rule: a descriptor holding FONT_FILE3 selects PDType1CFont for either
    // subtype, and only its absence tells the two apart.
    if (COSName.TYPE1 == subtype)
    {
        // A descriptor that is missing, or is not a dictionary, counts the same as one without FONT_FILE3.
        val descriptor: COSDictionary? = dictionary.getDictionaryObject(COSName.FONT_DESC) as? COSDictionary;
        
        // Only whether the FONT_FILE3 key is present is tested. Its value is not read here, so the
        // key with any value selects PDType1CFont.
        if ((descriptor != null) && (descriptor.containsKey(COSName.FONT_FILE3)))
        {
            // The whole font dictionary goes to the constructor, not the descriptor looked up
            // above.
            return PDType1CFont(dictionary);
        }
        // Without FONT_FILE3, TYPE1 falls back to PDType1Font, the same class returned for an unknown or null
        // subtype.
        return PDType1Font(dictionary);
    }
    else if (COSName.MM_TYPE1 == subtype)
    {
        // Same lookup and test as the TYPE1 branch. A change to the FONT_FILE3 rule has to be made
        // in both branches to keep them in step.
        val descriptor: COSDictionary? = dictionary.getDictionaryObject(COSName.FONT_DESC) as? COSDictionary
        
        if ((descriptor != null) && (descriptor.containsKey(COSName.FONT_FILE3)))
        {
            return PDType1CFont(dictionary);
        }
        // Without FONT_FILE3, MM_TYPE1 gets PDMMType1Font rather than PDType1Font.
        return PDMMType1Font(dictionary)
    }
    else if (COSName.TRUE_TYPE == subtype)
    {
        // TrueType needs neither the descriptor check nor resourceLoader; the dictionary alone
        // builds the font.
        return PDTrueTypeFont(dictionary);
    }
    else if (COSName.TYPE3 == subtype)
    {
        // Type 3 is the only subtype that receives resourceLoader, and it may be null because the
        // parameter is nullable. No other constructor here is given it.
        return PDType3Font(dictionary, resourceLoader);
    }
    else if (COSName.TYPE0 == subtype)
    {
        // A composite font is accepted at the top level; only the CID descendant subtypes below
        // are refused.
        return PDType0Font(dictionary);
    }
    else if (COSName.CID_FONT_TYPE0 == subtype)
    {
        // CID_FONT_TYPE0 and CID_FONT_TYPE2 are the only subtypes that throw, as the @throws contract states; callers get
        // an IOException here rather than a fallback font.
        throw IOException("Type 0 descendant font not allowed")
    }
    else if (COSName.CID_FONT_TYPE2 == subtype)
    {
        // Same rule as CID_FONT_TYPE0: a descendant font dictionary passed on its own is an error,
        // not a font.
        throw IOException("Type 2 descendant font not allowed")
    }
    // Reached for a null subtype or any name not listed above. For example, a dictionary without
    // SUBTYPE logs Invalid font subtype 'null', because string templating renders null as the text
    // null.
    Log.w("PdfBox-Android","Invalid font subtype '$subtype'")
    
    // Unknown or missing subtypes still return a font instead of failing, so the only exceptions
    // come from the two CID branches.
    return PDType1Font(dictionary);
}
/**
 * Looks en up in resourceIdFor. A known string returns the resource text for the current
 * configuration, and an unknown one returns en unchanged, so a new translation needs both a case
 * there and a matching resource.
 */
@Composable
fun localizeString(en: String): String {
    // The early return skips stringResource entirely, so a string missing from the table is shown
    // in English rather than causing an error.
    val id = resourceIdFor(en) ?: return en
    return stringResource(id)
}

/**
 * Formatting counterpart of localizeString: args fill the placeholders both in the resource
 * pattern and in the English fallback.
 */
@Composable
fun localizeFormat(en: String, vararg args: Any): String {
    // For a pattern not in the table, args fill it directly; for example "%d left" with 3 gives "3
    // left". String.format without a Locale uses the default locale, and fewer args than
    // placeholders throws an IllegalFormatException.
    val id = resourceIdFor(en) ?: return String.format(en, *args)
    // stringResource applies the same args to the translated pattern, so each translation must
    // keep the placeholders of its English key, such as %1$s to %3$s in the storage line.
    return stringResource(id, *args)
}

// English source string → resource id. Unknown strings render as-is.
fun resourceIdFor(en: String): Int? = when (en) {
    "Every day" -> R.string.txt_every_day
    "Replace your private items on this phone?" -> R.string.txt_replace_your_private_items_on
    "%1\$s of %2\$s used \u00b7 up to %3\$s each" -> R.string.txt_t_1_s_of_2_s
    "Delete this prayer?" -> R.string.txt_delete_this_prayer
    "Title (e.g. Devotion time)" -> R.string.txt_title_e_g_devotion_time
    "Prayer" -> R.string.txt_prayer_2
    "This file is larger than 20 MB." -> R.string.txt_this_file_is_larger_than
    "Rename" -> R.string.txt_rename
    "Choose another file" -> R.string.txt_choose_another_file
    "New prayer" -> R.string.txt_new_prayer
    "Make backup file" -> R.string.txt_make_backup_file
    "Archived" -> R.string.txt_archived_2
    "My Documents is full (500 MB). Delete something first." -> R.string.txt_my_documents_is_full_500
    "Your profile (name, e-mail, photo)" -> R.string.txt_your_profile_name_e_mail
    "Replace" -> R.string.txt_replace
    "The backup has %1\$d prayers, %2\$d notes, %3\$d documents and %4\$d reminders%5\$s. They replace what is in Personal on this phone now." -> R.string.txt_the_backup_has_1_d
    "Everything private in one encrypted file" -> R.string.txt_everything_private_in_one_encrypted
    "Nothing here." -> R.string.txt_nothing_here
    "Delete this note?" -> R.string.txt_delete_this_note
    "This phone only" -> R.string.txt_this_phone_only
    "This cannot be undone. A backup file you saved elsewhere is not affected." -> R.string.txt_this_cannot_be_undone_a
    "Reminders" -> R.string.txt_reminders
    "Restore from a backup file" -> R.string.txt_restore_from_a_backup_file
    "Choose backup file" -> R.string.txt_choose_backup_file
    "Only on this phone." -> R.string.txt_only_on_this_phone
    "prayer" -> R.string.txt_prayer
    "Write it down and keep it somewhere safe." -> R.string.txt_write_it_down_and_keep
    "If you forget this password, the backup cannot be opened \u2014 by anyone, including the church and MelvaZa." -> R.string.txt_if_you_forget_this_password
    "Answered on %s" -> R.string.txt_answered_on_s
    "The document could not be saved." -> R.string.txt_the_document_could_not_be_2
    "Continue to %s" -> R.string.txt_continue_to_s
    "Reading plan progress" -> R.string.txt_reading_plan_progress
    "Shared with the church on %s" -> R.string.txt_shared_with_the_church_on
    "The last change could not be saved on this phone. Try again." -> R.string.txt_the_last_change_could_not
    "Show the title on the lock screen" -> R.string.txt_show_the_title_on_the
    "Backup file made. Save it somewhere safe." -> R.string.txt_backup_file_made_save_it
    "The backup could not be restored. Nothing on this phone was changed." -> R.string.txt_the_backup_could_not_be
    "My Prayers" -> R.string.txt_my_prayers
    "Delete this document?" -> R.string.txt_delete_this_document
    "The document could not be opened." -> R.string.txt_the_document_could_not_be
    "Erase all private items on this phone?" -> R.string.txt_erase_all_private_items_on
    "Reminder" -> R.string.txt_reminder
    "Delete reminder" -> R.string.txt_delete_reminder
    "Suggest a strong password" -> R.string.txt_suggest_a_strong_password
    "Answered" -> R.string.txt_answered
    "Your private items from another phone or an earlier install are here, but this phone cannot open them." -> R.string.txt_your_private_items_from_another
    "Devotion time and your own reminders" -> R.string.txt_devotion_time_and_your_own
    "Share a copy with the church?" -> R.string.txt_share_a_copy_with_the
    "My Documents" -> R.string.txt_my_documents
    "Notifications are off for MelvaZa. Turn them on in the phone settings to get reminders." -> R.string.txt_notifications_are_off_for_melvaza
    "prayers" -> R.string.txt_prayers
    "Backup password (at least 10 characters)" -> R.string.txt_backup_password_at_least_10
    "Prayer requests you send to the church" -> R.string.txt_prayer_requests_you_send_to
    "Erase all private items on this phone" -> R.string.txt_erase_all_private_items_on_2
    "Backup password" -> R.string.txt_backup_password
    "Prayers, journal, documents and reminders are deleted from this phone. This cannot be undone. Personal Finance is not affected." -> R.string.txt_prayers_journal_documents_and_reminders
    "Where is my data?" -> R.string.txt_where_is_my_data
    "Your last change could not be read back, so the version before it was opened." -> R.string.txt_your_last_change_could_not
    "Share with the Pastor" -> R.string.txt_share_with_the_pastor
    "This phone only (encrypted)" -> R.string.txt_this_phone_only_encrypted
    "Someone who knows this phone's PIN AND can sign in to your account on this phone can open your Personal space. Do not share your phone PIN." -> R.string.txt_someone_who_knows_this_phone
    "On" -> R.string.txt_on
    "Fri" -> R.string.txt_fri
    "Mon" -> R.string.txt_mon
    "Sat" -> R.string.txt_sat
    "Sun" -> R.string.txt_sun
    "Thu" -> R.string.txt_thu
    "Tue" -> R.string.txt_tue
    "Wed" -> R.string.txt_wed
    "Back" -> R.string.txt_back
    "Copy" -> R.string.txt_copy
    "Days" -> R.string.txt_days
    "Name" -> R.string.txt_name
    "Note" -> R.string.txt_note_2
    "Save" -> R.string.txt_save
    "Time" -> R.string.txt_time
    "note" -> R.string.txt_note_3
    "Backup restored." -> R.string.txt_backup_restored
    "Erase" -> R.string.txt_erase
    "Photo" -> R.string.txt_photo_2
    "Untitled" -> R.string.txt_untitled
    "Title" -> R.string.txt_title_18
    "Your private items could not be opened." -> R.string.txt_your_private_items_could_not
    "Notifications from this phone only." -> R.string.txt_notifications_from_this_phone_only
    "notes" -> R.string.txt_notes
    "Nobody at the church, at MelvaZa or on the platform can read what is kept on this phone only. It is not sent to any server." -> R.string.txt_nobody_at_the_church_at
    "The backup could not be made." -> R.string.txt_the_backup_could_not_be_2
    "New reminder" -> R.string.txt_new_reminder
    "Journal" -> R.string.txt_journal
    "Backup & Restore" -> R.string.txt_backup_restore
    "Use at least 10 characters." -> R.string.txt_use_at_least_10_characters
    "Add PDF" -> R.string.txt_add_pdf
    "Add photo" -> R.string.txt_add_photo
    "PRIVATE \u2014 THIS PHONE ONLY" -> R.string.txt_private_this_phone_only
    "Only photos and PDF files can be added." -> R.string.txt_only_photos_and_pdf_files
    "Type the password again" -> R.string.txt_type_the_password_again
    "This is not a PDF file." -> R.string.txt_this_is_not_a_pdf
    "Church: the Pastor and the care team" -> R.string.txt_church_the_pastor_and_the
    "Church (MelvaZa server)" -> R.string.txt_church_melvaza_server
    "Bible and sermon notes" -> R.string.txt_bible_and_sermon_notes
    "This password is too easy to guess. Avoid your name, the church's name and common words." -> R.string.txt_this_password_is_too_easy
    "Include Personal Finance" -> R.string.txt_include_personal_finance
    "Save it to Files or Google Drive. The file can be opened on an iPhone, iPad or Android phone with the password." -> R.string.txt_save_it_to_files_or
    "document" -> R.string.txt_document
    "Restore from a backup" -> R.string.txt_restore_from_a_backup
    "Archive" -> R.string.txt_archive
    "documents" -> R.string.txt_documents
    "Good to know" -> R.string.txt_good_to_know
    "The password is wrong, or the file is damaged." -> R.string.txt_the_password_is_wrong_or
    "Open backup" -> R.string.txt_open_backup
    "Erase and start again" -> R.string.txt_erase_and_start_again
    "Personal Finance" -> R.string.txt_personal_finance
    "Restore them from your backup file, or erase them and start again. Nothing is changed until you choose." -> R.string.txt_restore_them_from_your_backup
    "How it was answered (optional)" -> R.string.txt_how_it_was_answered_optional
    "The two passwords are not the same." -> R.string.txt_the_two_passwords_are_not
    "Answered %s" -> R.string.txt_answered_s
    "New note" -> R.string.txt_new_note
    "No prayers yet. Tap + to write one." -> R.string.txt_no_prayers_yet_tap_to
    "No reminders yet. Tap + to add your devotion time." -> R.string.txt_no_reminders_yet_tap_to
    "Devotion notes, only on this phone." -> R.string.txt_devotion_notes_only_on_this
    "Devotion time" -> R.string.txt_devotion_time
    "Written %s" -> R.string.txt_written_s
    "A new phone or a reinstalled app does not bring these items along. Make a backup file (Backup & Restore) and keep its password safe." -> R.string.txt_a_new_phone_or_a
    "Photos and PDFs, encrypted on this phone." -> R.string.txt_photos_and_pdfs_encrypted_on
    "This is not a MelvaZa Personal backup file." -> R.string.txt_this_is_not_a_melvaza
    ", plus Personal Finance" -> R.string.txt_plus_personal_finance
    "Make a backup" -> R.string.txt_make_a_backup
    "This phone; copied along if you move your data to a new phone" -> R.string.txt_this_phone_copied_along_if
    "A copy will be sent to the church. The original stays in Personal. You can edit it and choose who sees it on the church form, then tap Send there." -> R.string.txt_a_copy_will_be_sent
    "Active" -> R.string.txt_active_2
    "Off: the lock screen only says \"Devotion time\"." -> R.string.txt_off_the_lock_screen_only
    "Home layout and the lock setting" -> R.string.txt_home_layout_and_the_lock
    "Cancel" -> R.string.txt_cancel
    "Church" -> R.string.txt_church_3
    "Delete" -> R.string.txt_delete
    "I understand that a lost password cannot be recovered" -> R.string.txt_i_understand_that_a_lost
    "This photo could not be added." -> R.string.txt_this_photo_could_not_be
    "This phone only, or the church" -> R.string.txt_this_phone_only_or_the
    "No notes yet. Tap + to write one." -> R.string.txt_no_notes_yet_tap_to
    else -> null
}
