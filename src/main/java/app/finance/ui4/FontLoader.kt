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
    
    // A mismatched type is only logged; parsing still goes on by subtype.
    if (COSName.FONT != type)
    {
       
        Log.e("PdfBox-Android","Expected 'Font' dictionary but found '" + type.name + "'")
    }
    // subtype may be null; a null or unrecognised value matches no branch and reaches the warning
    // at the end.
    val subtype: COSName? = dictionary.getCOSName(COSName.SUBTYPE)
    
    // The TYPE1 and MM_TYPE1 branches share one rule: a descriptor holding FONT_FILE3 selects PDType1CFont for either
    // subtype, and only its absence tells the two apart.
    if (COSName.TYPE1 == subtype)
    {
        // A descriptor that is missing, or is not a dictionary, counts the same as one without FONT_FILE3.
        val descriptor: COSDictionary? = dictionary.getDictionaryObject(COSName.FONT_DESC) as? COSDictionary;
        
        if ((descriptor != null) && (descriptor.containsKey(COSName.FONT_FILE3)))
        {
            return PDType1CFont(dictionary);
        }
        // Without FONT_FILE3, TYPE1 falls back to PDType1Font, the same class returned for an unknown or null
        // subtype.
        return PDType1Font(dictionary);
    }
    else if (COSName.MM_TYPE1 == subtype)
    {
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
        return PDTrueTypeFont(dictionary);
    }
    else if (COSName.TYPE3 == subtype)
    {
        // Only this branch uses resourceLoader; every other branch ignores it, so null is accepted
        // there.
        return PDType3Font(dictionary, resourceLoader);
    }
    else if (COSName.TYPE0 == subtype)
    {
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
        throw IOException("Type 2 descendant font not allowed")
    }
    // An unknown subtype is logged and still yields a font instead of an exception.
    Log.w("PdfBox-Android","Invalid font subtype '$subtype'")
    
    return PDType1Font(dictionary);
}
@Composable
fun localizeString(en: String): String {
    val id = resourceIdFor(en) ?: return en
    return stringResource(id)
}

@Composable
fun localizeFormat(en: String, vararg args: Any): String {
    // Without an id, the English pattern is formatted by String.format in the default locale; with
    // one, stringResource formats the translated pattern with the same arguments, so both must
    // take them in the same order and count.
    val id = resourceIdFor(en) ?: return String.format(en, *args)
    return stringResource(id, *args)
}

// English source string → resource id. Unknown strings render as-is.
fun resourceIdFor(en: String): Int? = when (en) {
    "Every day" -> 2131692665
    "Replace your private items on this phone?" -> 2131692701
    "%1\$s of %2\$s used \u00b7 up to %3\$s each" -> 2131692721
    "Delete this prayer?" -> 2131692741
    "Title (e.g. Devotion time)" -> 2131692726
    "Prayer" -> 2131692719
    "This file is larger than 20 MB." -> 2131692666
    "Rename" -> 2131692756
    "Choose another file" -> 2131692692
    "New prayer" -> 2131692738
    "Make backup file" -> 2131692638
    "Archived" -> 2131692768
    "My Documents is full (500 MB). Delete something first." -> 2131692641
    "Your profile (name, e-mail, photo)" -> 2131692703
    "Replace" -> 2131692730
    "The backup has %1\$d prayers, %2\$d notes, %3\$d documents and %4\$d reminders%5\$s. They replace what is in Personal on this phone now." -> 2131692709
    "Everything private in one encrypted file" -> 2131692722
    "Nothing here." -> 2131692708
    "Delete this note?" -> 2131692744
    "This phone only" -> 2131692689
    "This cannot be undone. A backup file you saved elsewhere is not affected." -> 2131692707
    "Reminders" -> 2131692732
    "Restore from a backup file" -> 2131692677
    "Choose backup file" -> 2131692759
    "Only on this phone." -> 2131692673
    "prayer" -> 2131692644
    "Write it down and keep it somewhere safe." -> 2131692649
    "If you forget this password, the backup cannot be opened \u2014 by anyone, including the church and MelvaZa." -> 2131692742
    "Answered on %s" -> 2131692697
    "The document could not be saved." -> 2131692746
    "Continue to %s" -> 2131692671
    "Reading plan progress" -> 2131692670
    "Shared with the church on %s" -> 2131692672
    "The last change could not be saved on this phone. Try again." -> 2131692735
    "Show the title on the lock screen" -> 2131692762
    "Backup file made. Save it somewhere safe." -> 2131692654
    "The backup could not be restored. Nothing on this phone was changed." -> 2131692749
    "My Prayers" -> 2131692725
    "Delete this document?" -> 2131692647
    "The document could not be opened." -> 2131692668
    "Erase all private items on this phone?" -> 2131692714
    "Reminder" -> 2131692740
    "Delete reminder" -> 2131692646
    "Suggest a strong password" -> 2131692658
    "Answered" -> 2131692761
    "Your private items from another phone or an earlier install are here, but this phone cannot open them." -> 2131692763
    "Devotion time and your own reminders" -> 2131692748
    "Share a copy with the church?" -> 2131692683
    "My Documents" -> 2131692766
    "Notifications are off for MelvaZa. Turn them on in the phone settings to get reminders." -> 2131692700
    "prayers" -> 2131692717
    "Backup password (at least 10 characters)" -> 2131692675
    "Prayer requests you send to the church" -> 2131692652
    "Erase all private items on this phone" -> 2131692771
    "Backup password" -> 2131692758
    "Prayers, journal, documents and reminders are deleted from this phone. This cannot be undone. Personal Finance is not affected." -> 2131692637
    "Where is my data?" -> 2131692663
    "Your last change could not be read back, so the version before it was opened." -> 2131692648
    "Share with the Pastor" -> 2131692662
    "This phone only (encrypted)" -> 2131692715
    "Someone who knows this phone's PIN AND can sign in to your account on this phone can open your Personal space. Do not share your phone PIN." -> 2131692680
    "On" -> 2131692760
    "Fri" -> 2131692743
    "Mon" -> 2131692653
    "Sat" -> 2131692698
    "Sun" -> 2131692679
    "Thu" -> 2131692661
    "Tue" -> 2131692684
    "Wed" -> 2131692651
    "Back" -> 2131692736
    "Copy" -> 2131692733
    "Days" -> 2131692772
    "Name" -> 2131692702
    "Note" -> 2131692657
    "Save" -> 2131692769
    "Time" -> 2131692699
    "note" -> 2131692750
    "Backup restored." -> 2131692685
    "Erase" -> 2131692669
    "Photo" -> 2131692753
    "Untitled" -> 2131692691
    "Title" -> 2131692704
    "Your private items could not be opened." -> 2131692751
    "Notifications from this phone only." -> 2131692734
    "notes" -> 2131692664
    "Nobody at the church, at MelvaZa or on the platform can read what is kept on this phone only. It is not sent to any server." -> 2131692660
    "The backup could not be made." -> 2131692774
    "New reminder" -> 2131692676
    "Journal" -> 2131692686
    "Backup & Restore" -> 2131692667
    "Use at least 10 characters." -> 2131692713
    "Add PDF" -> 2131692693
    "Add photo" -> 2131692755
    "PRIVATE \u2014 THIS PHONE ONLY" -> 2131692695
    "Only photos and PDF files can be added." -> 2131692747
    "Type the password again" -> 2131692682
    "This is not a PDF file." -> 2131692737
    "Church: the Pastor and the care team" -> 2131692650
    "Church (MelvaZa server)" -> 2131692729
    "Bible and sermon notes" -> 2131692731
    "This password is too easy to guess. Avoid your name, the church's name and common words." -> 2131692770
    "Include Personal Finance" -> 2131692674
    "Save it to Files or Google Drive. The file can be opened on an iPhone, iPad or Android phone with the password." -> 2131692642
    "document" -> 2131692681
    "Restore from a backup" -> 2131692757
    "Archive" -> 2131692655
    "documents" -> 2131692767
    "Good to know" -> 2131692706
    "The password is wrong, or the file is damaged." -> 2131692645
    "Open backup" -> 2131692765
    "Erase and start again" -> 2131692687
    "Personal Finance" -> 2131692716
    "Restore them from your backup file, or erase them and start again. Nothing is changed until you choose." -> 2131692720
    "How it was answered (optional)" -> 2131692723
    "The two passwords are not the same." -> 2131692712
    "Answered %s" -> 2131692690
    "New note" -> 2131692656
    "No prayers yet. Tap + to write one." -> 2131692694
    "No reminders yet. Tap + to add your devotion time." -> 2131692640
    "Devotion notes, only on this phone." -> 2131692718
    "Devotion time" -> 2131692711
    "Written %s" -> 2131692688
    "A new phone or a reinstalled app does not bring these items along. Make a backup file (Backup & Restore) and keep its password safe." -> 2131692643
    "Photos and PDFs, encrypted on this phone." -> 2131692727
    "This is not a MelvaZa Personal backup file." -> 2131692710
    ", plus Personal Finance" -> 2131692752
    "Make a backup" -> 2131692739
    "This phone; copied along if you move your data to a new phone" -> 2131692754
    "A copy will be sent to the church. The original stays in Personal. You can edit it and choose who sees it on the church form, then tap Send there." -> 2131692659
    "Active" -> 2131692728
    "Off: the lock screen only says \"Devotion time\"." -> 2131692696
    "Home layout and the lock setting" -> 2131692639
    "Cancel" -> 2131692705
    "Church" -> 2131692764
    "Delete" -> 2131692773
    "I understand that a lost password cannot be recovered" -> 2131692636
    "This photo could not be added." -> 2131692745
    "This phone only, or the church" -> 2131692678
    "No notes yet. Tap + to write one." -> 2131692724
    else -> null
}
