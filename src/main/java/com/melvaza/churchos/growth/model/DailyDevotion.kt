/*
 * Holds a fixed set of bilingual daily devotions, with helpers that pick one devotion for a date
 * and prepare its verse reference for display. Each entry pairs one English-form verse reference
 * with an English text block and a Malay text block. forToday maps the calendar's day of the year
 * onto a position in the list, so the order of the list decides which devotion appears on which
 * date. bookAndChapter splits a reference into its book name and first chapter number.
 * localizedReference swaps a known English book name for its Malay form when Malay is requested.
 * None of the methods change any state; they only read the list and the private book-name map.
 */
package com.melvaza.churchos.growth.model

import java.util.Calendar

/**
 * As a Kotlin object, this is a single instance that is created on first access, so the entries
 * list and the book-name map are built once and reused by every caller.
 */
object DailyDevotion {
    /**
     * The list order matters. forToday selects an entry by its position, so inserting, removing or
     * reordering entries changes which devotion lands on each date. Each verseReference uses the
     * English book name, which is the form that both bookAndChapter and localizedReference expect.
     * Every book named here has a key in malayBookNames. A new entry from a book without a key
     * would still display, but its reference would stay in English when Malay is requested. The
     * list must also stay non-empty, because forToday divides by its size.
     */
    val entries: List<DailyDevotionEntry> = listOf(

        DailyDevotionEntry(
            verseReference = "1 Corinthians 4:2",
            english = DailyDevotionContent(
                title = "Faithful Stewards",
                verseText = "Moreover it is required in stewards, that a man be found faithful.",
                explanation = "Paul writes to a church where leaders were being judged and compared. In that tense season, he returns to a simple standard: stewards must be found faithful. God has not asked you to manage everything — only what He has placed in your hands today.",
                reflection = "Think of one area where God has entrusted you — your family, your ministry team, a small budget, or a friendship that needs tending. Faithfulness is rarely dramatic; it is showing up again, telling the truth, and keeping your word when no one is applauding. Where can you be quietly faithful today?",
                prayer = "Lord, You have placed people and responsibilities in my care. I do not want to impress others — I want to be faithful. Strengthen my hands for the work You have given me, and when I grow weary, remind me that You see what others overlook."
            ),
            malay = DailyDevotionContent(
                title = "Pengurus yang Setia",
                verseText = "",
                explanation = "Paulus menulis kepada gereja di Corinth di mana pemimpin dinilai dan dibandingkan. Dalam suasana tegang itu, dia kembali kepada standard yang ringkas: pengurus mesti didapati setia. Tuhan tidak menuntut anda urus segalanya — hanya apa yang Dia percayakan ke tangan anda hari ini.",
                reflection = "Renungkan satu bidang di mana Tuhan mempercayakan sesuatu kepada anda — keluarga, pasukan pelayanan, bajet kecil, atau persahabatan yang perlu dijaga. Kesetiaan jarang dramatik; ia hadir semula, berkata benar, dan menepati janji walaupun tiada siapa bertepuk tangan. Di manakah anda boleh setia dengan tenang hari ini?",
                prayer = "Tuhan, Engkau telah letakkan orang dan tanggungjawab dalam jagaan ku. Aku tidak mahu menonjol di mata manusia — aku mahu setia. Kuatkan tanganku untuk kerja yang Engkau berikan, dan apabila aku letih, ingatkan aku bahawa Engkau nampak apa yang manusia abaikan."
            )
        ),

        DailyDevotionEntry(
            verseReference = "Proverbs 16:3",
            english = DailyDevotionContent(
                title = "Commit Your Plans",
                verseText = "Commit your works to the Lord, and your plans shall be established.",
                explanation = "Solomon's wisdom is not a formula for success but an invitation to partnership with God. When we commit our work to the Lord, we release the anxious grip of control and open our plans to His shaping hand. He does not promise every detail will go our way — but He promises to establish what aligns with His purpose.",
                reflection = "What plans are you carrying alone — a career decision, a family matter, a ministry idea that keeps you awake at night? Before you strategize further, bring it to God honestly. What would it look like to hold your plans with open hands rather than clenched fists?",
                prayer = "Father, I commit today's plans and tomorrow's worries into Your hands. Establish what is good; redirect what is not. Teach me to work diligently while trusting You with the outcome I cannot control."
            ),
            malay = DailyDevotionContent(
                title = "Serahkan Rancanganmu",
                verseText = "",
                explanation = "Hikmat Salomo bukan formula kejayaan, tetapi jemputan bersekutu dengan Tuhan. Apabila kita serahkan pekerjaan kepada-Nya, kita lepaskan cengkaman kebimbangan dan buka rancangan kepada tangan-Nya. Dia tidak janji setiap perincian mengikut kehendak kita — tetapi Dia janji teguhkan apa yang selaras dengan tujuan-Nya.",
                reflection = "Rancangan apakah yang anda bawa sendirian — keputusan kerjaya, hal keluarga, atau idea pelayanan yang mengganggu tidur? Sebelum merancang lagi, bawalah kepada Tuhan dengan jujur. Bagaimanakah rupa memegang rancangan dengan tangan terbuka, bukan mengepal?",
                prayer = "Bapa, aku serahkan rancangan hari ini dan kebimbangan esok ke tangan-Mu. Teguhkan yang baik; arahkan semula yang tidak. Ajar aku berusaha dengan tekun sambil mempercayai Engkau dengan hasil yang aku tidak boleh kawal."
            )
        ),

        DailyDevotionEntry(
            verseReference = "1 Corinthians 16:14",
            english = DailyDevotionContent(
                title = "Done in Love",
                verseText = "Let all that you do be done in love.",
                explanation = "Near the end of his letter, Paul gathers every instruction into one thread: let all that you do be done in love. This is not sentimental softness — it is the mark of a community shaped by Christ. Love is the motive that turns ordinary tasks into worship.",
                reflection = "Walk through your day in your mind — the email you need to send, the family conversation you've been avoiding, the ministry decision that feels purely administrative. What if love were the filter for each one? Which interaction today would look different if you asked, not 'What is efficient?' but 'What is loving?'",
                prayer = "Spirit of God, love does not come naturally to my tired heart. Before I speak, before I decide, before I react — fill me with Your love. Let my words build up, my choices honour others, and my presence bring peace."
            ),
            malay = DailyDevotionContent(
                title = "Dilakukan dengan Kasih",
                verseText = "",
                explanation = "Hampir penghujung suratnya, Paulus kumpulkan setiap arahan dalam satu benang: biarlah segala yang kamu lakukan dilakukan dengan kasih. Ini bukan kelembutan sentimental — ia tanda komuniti yang dibentuk Kristus. Kasih adalah motivasi yang menjadikan tugas biasa ibadah.",
                reflection = "Jalan-jalan hari anda dalam fikiran — emel yang perlu dihantar, perbualan keluarga yang anda elakkan, keputusan pelayanan yang terasa sekadar urusan. Bagaimana jika kasih menjadi penapis setiap satu? Interaksi manakah hari ini akan berbeza jika anda tanya, bukan 'Apa yang cekap?' tetapi 'Apa yang penuh kasih?'",
                prayer = "Roh Allah, kasih tidak datang semula jadi kepada hati ku yang letih. Sebelum aku bercakap, sebelum aku memutuskan, sebelum aku bertindak balas — penuhkan aku dengan kasih-Mu. Biarlah perkataan ku membina, pilihan ku menghormati orang lain, dan kehadiran ku membawa damai."
            )
        ),

        DailyDevotionEntry(
            verseReference = "Isaiah 58:11",
            english = DailyDevotionContent(
                title = "Guided Always",
                verseText = "The Lord will guide you continually, and satisfy your soul in dry places.",
                explanation = "Isaiah speaks to a people who knew religious duty but had grown weary. God's promise is not that the desert disappears, but that He Himself will guide them through it — satisfying the soul even when the landscape is dry. His presence is the provision.",
                reflection = "Are you walking through a season that feels barren — unanswered prayer, strained relationships, or ministry that seems fruitless? God does not always remove the dryness, but He promises to guide you within it. Where do you need to stop striving and start listening for His direction?",
                prayer = "Lord, my soul feels dry and the road ahead is unclear. Guide me step by step — not with a map I can control, but with Your steady presence. Satisfy me with Yourself, even here."
            ),
            malay = DailyDevotionContent(
                title = "Sentiasa Dibimbing",
                verseText = "",
                explanation = "Yesaya berbicara kepada umat yang kenal kewajipan agama tetapi sudah letih. Janji Tuhan bukan padang gurun hilang, tetapi Dia sendiri akan menuntun mereka melaluinya — memuaskan jiwa walaupun landskap kering. Kehadiran-Nya adalah bekalan.",
                reflection = "Adakah anda melalui musim yang terasa tandus — doa belum dijawab, hubungan tegang, atau pelayanan yang nampak tidak berbuah? Tuhan tidak selalu hilangkan kekeringan, tetapi Dia janji menuntun anda di dalamnya. Di manakah anda perlu berhenti berusaha sendiri dan mula mendengar bimbingan-Nya?",
                prayer = "Tuhan, jiwaku terasa kering dan jalan di hadapan kabur. Tuntun aku langkah demi langkah — bukan dengan peta yang aku kawal, tetapi dengan kehadiran-Mu yang teguh. Puaskan aku dengan Diri-Mu, walaupun di sini."
            )
        ),

        DailyDevotionEntry(
            verseReference = "Psalm 23",
            english = DailyDevotionContent(
                title = "The Lord Is My Shepherd",
                verseText = "Yahweh is my shepherd: I shall lack nothing.",
                explanation = "David wrote this psalm not from a palace but from a life that knew danger, betrayal, and loss. Yet he could say with confidence: I shall not want. The shepherd does not merely provide — he stays close, leads to rest, and walks through the valley alongside his sheep.",
                reflection = "Where are you striving instead of resting in God's care? Perhaps you are white-knuckling a problem that belongs to the Shepherd. Picture yourself as a sheep — not managing the flock, but trusting the one who knows the path. What would it mean to follow rather than force today?",
                prayer = "Good Shepherd, I confess I often try to lead myself. Lead me beside still waters today. Restore what is weary in me, and when I walk through dark valleys, remind me — You are with me. I will not fear."
            ),
            malay = DailyDevotionContent(
                title = "TUHAN Adalah Gembala-Ku",
                verseText = "",
                explanation = "Daud menulis mazmur ini bukan dari istana, tetapi dari hidup yang kenal bahaya, pengkhianatan, dan kehilangan. Namun dia boleh kata dengan yakin: aku tidak kekurangan. Gembala bukan sekadar menyediakan — dia dekat, menuntun ke tempat rehat, dan berjalan melalui lembah bersama kambingnya.",
                reflection = "Di manakah anda berusaha sendiri dan bukannya berehat dalam penjagaan Tuhan? Mungkin anda mengepal masalah yang sepatutnya milik Gembala. Bayangkan diri anda sebagai kambing — bukan mengurus kawanan, tetapi mempercayai Dia yang kenal jalan. Apakah maknanya mengikut dan bukannya memaksa hari ini?",
                prayer = "Gembala yang baik, aku mengaku kerap cuba menuntun diri sendiri. Tuntun aku ke air yang tenang hari ini. Segarkan apa yang letih dalam diriku, dan apabila aku berjalan melalui lembah gelap, ingatkan aku — Engkau beserta aku. Aku tidak akan takut."
            )
        ),

        DailyDevotionEntry(
            verseReference = "John 3:16",
            english = DailyDevotionContent(
                title = "God So Loved the World",
                verseText = "For God so loved the world, that he gave his one and only Son, that whoever believes in him should not perish, but have eternal life.",
                explanation = "This verse is so familiar it can lose its shock. Yet consider: the God of the universe loved a broken world enough to give His only Son. This is not abstract theology — it is a personal love that reaches you today, exactly as you are.",
                reflection = "When did you last pause to receive God's love — not as a doctrine to defend, but as a gift to rest in? How might knowing you are deeply loved change the way you treat yourself and the people who cross your path today?",
                prayer = "Father, Your love is more than I can grasp. Thank You for giving Your Son — for me. Help me live today as someone who is loved, not someone trying to earn love. Let that love overflow to others."
            ),
            malay = DailyDevotionContent(
                title = "Allah Mengasihi Dunia",
                verseText = "",
                explanation = "Ayat ini terlalu biasa sehingga kehilangan kejutan. Namun renungkan: Tuhan alam semesta mengasihi dunia yang patah cukup untuk memberikan Anak-Nya yang tunggal. Ini bukan teologi abstrak — ia kasih peribadi yang sampai kepada anda hari ini, sebagaimana adanya.",
                reflection = "Bilakah kali terakhir anda berhenti sejenak menerima kasih Tuhan — bukan doktrin untuk dipertahankan, tetapi anugerah untuk direhatkan? Bagaimanakah mengetahui anda dikasihi dalam-dalam mengubah cara anda layan diri sendiri dan orang yang anda temui hari ini?",
                prayer = "Bapa, kasih-Mu lebih besar daripada yang aku fahami. Terima kasih kerana memberikan Anak-Mu — untuk aku. Bantu aku hidup hari ini sebagai orang yang dikasihi, bukan orang cuba memperoleh kasih. Biarlah kasih itu melimpah kepada orang lain."
            )
        ),

        DailyDevotionEntry(
            verseReference = "Philippians 4:4-9",
            english = DailyDevotionContent(
                title = "Rejoice in the Lord",
                verseText = "In nothing be anxious, but in everything, by prayer and petition with thanksgiving, let your requests be made known to God.",
                explanation = "Paul writes these words from prison — not from comfort. His call to rejoice, pray, and receive peace is not denial of hardship but defiance of it. God's peace stands guard over hearts that bring their anxieties to Him with thanksgiving.",
                reflection = "What worry has been looping in your mind — finances, health, a child, a conflict at church? Paul does not say pretend it isn't real. He says: name it before God, and pair your request with thanksgiving. What is one thing you can thank God for even in the middle of this concern?",
                prayer = "Lord, I bring my anxieties to You — every one of them. I choose to thank You even when I do not understand. Guard my heart and mind with Your peace that surpasses what I can explain."
            ),
            malay = DailyDevotionContent(
                title = "Bersukacita dalam Tuhan",
                verseText = "",
                explanation = "Paulus menulis ayat ini dari penjara — bukan dari keselesaan. Seruannya supaya bersukacita, berdoa, dan menerima damai bukan penafian kesusahan tetapi penentangan terhadapnya. Damai Tuhan berjaga di atas hati yang membawa kebimbangan kepada-Nya dengan syukur.",
                reflection = "Kebimbangan apakah yang berulang dalam fikiran — kewangan, kesihatan, anak, konflik di gereja? Paulus tidak kata pura-pura ia tidak wujud. Dia kata: nyatakan di hadapan Tuhan, dan gandingkan permintaan dengan syukur. Apakah satu perkara yang boleh anda syukur kepada Tuhan walaupun di tengah kebimbangan ini?",
                prayer = "Tuhan, aku bawa kebimbanganku kepada-Mu — setiap satu. Aku pilih bersyukur walaupun aku tidak faham. Jagalah hati dan minda ku dengan damai-Mu yang melampaui apa yang aku boleh jelaskan."
            )
        ),

        DailyDevotionEntry(
            verseReference = "Romans 8:28-39",
            english = DailyDevotionContent(
                title = "More Than Conquerors",
                verseText = "We know that all things work together for good for those who love God, to those who are called according to his purpose.",
                explanation = "Paul has traced the groaning of creation and the Spirit's intercession. Now he reaches a crescendo: nothing can separate us from the love of God in Christ. This is not a promise that life will be easy — it is a promise that love will outlast every trial.",
                reflection = "Is there a circumstance that feels beyond redemption — a failure, a loss, a season of waiting that has stretched too long? God is not absent from that place. How might He be weaving even this into something good, even if you cannot see the pattern yet?",
                prayer = "Lord, I trust that You are at work even when I cannot see it. Hold me in Your love that nothing can break. When I feel defeated, remind me I am more than a conqueror through Christ who loves me."
            ),
            malay = DailyDevotionContent(
                title = "Lebih Daripada Orang-orang yang Menang",
                verseText = "",
                explanation = "Paulus telah jejak keluhan ciptaan dan doa syafaat Roh. Kini dia capai kemuncak: tiada yang dapat memisahkan kita dari kasih Tuhan dalam Kristus. Ini bukan janji hidup mudah — ia janji kasih akan kekal melebihi setiap pencobaan.",
                reflection = "Adakah ada keadaan yang terasa di luar pemulihan — kegagalan, kehilangan, musim menunggu yang terlalu panjang? Tuhan tidak jauh dari tempat itu. Bagaimanakah Dia mungkin tenun juga ini menjadi sesuatu yang baik, walaupun anda belum nampak coraknya?",
                prayer = "Tuhan, aku percaya Engkau sedang bekerja walaupun aku tidak nampak. Pegang aku dalam kasih-Mu yang tiada yang dapat mematahkan. Apabila aku rasa kalah, ingatkan aku bahawa aku lebih daripada pemenang melalui Kristus yang mengasihi aku."
            )
        ),

        DailyDevotionEntry(
            verseReference = "Proverbs 3:5-6",
            english = DailyDevotionContent(
                title = "Trust in the Lord",
                verseText = "Trust in Yahweh with all your heart, and don't lean on your own understanding.",
                explanation = "These verses are among the most memorized in Scripture — perhaps because we need to hear them so often. Trust is not the absence of questions; it is choosing to lean on God rather than on our own limited understanding, especially when the path is unclear.",
                reflection = "Where are you leaning on your own wisdom — making decisions from fear, pride, or habit rather than from trust? What would surrender look like in that specific area? Sometimes trusting God means taking the next small step without needing the whole map.",
                prayer = "Lord, I acknowledge You in all my ways. I release the need to figure everything out on my own. Direct my steps — even when I do not understand where You are leading."
            ),
            malay = DailyDevotionContent(
                title = "Percayalah kepada TUHAN",
                verseText = "",
                explanation = "Ayat ini antara yang paling dihafal dalam Kitab Suci — mungkin kerana kita perlu dengar berulang kali. Kepercayaan bukan ketiadaan soalan; ia pilihan bersandar pada Tuhan dan bukan pengertian terhad kita, terutamanya apabila jalan kabur.",
                reflection = "Di manakah anda bersandar pada hikmat sendiri — membuat keputusan dari takut, sombong, atau tabiat dan bukannya dari kepercayaan? Bagaimanakah rupa penyerahan di bidang itu? Kadang-kadang mempercayai Tuhan bermakna mengambil langkah kecil seterusnya tanpa perlu peta penuh.",
                prayer = "Tuhan, aku mengakui Engkau dalam segala jalanku. Aku lepaskan keperluan faham segalanya sendiri. Tunjukkan langkahku — walaupun aku tidak faham ke mana Engkau menuntun."
            )
        ),

        DailyDevotionEntry(
            verseReference = "Matthew 6:9-13",
            english = DailyDevotionContent(
                title = "The Lord's Prayer",
                verseText = "Pray like this: 'Our Father in heaven, may your name be kept holy.'",
                explanation = "When the disciples asked Jesus to teach them to pray, He gave them words that reorient the heart: God first, His kingdom, daily bread, forgiveness, and deliverance. This prayer is both a model and an invitation to speak honestly with the Father who already knows what we need.",
                reflection = "Read the Lord's Prayer slowly, line by line. Which phrase meets you where you are today — 'hallowed be Your name,' 'Your kingdom come,' 'give us today our daily bread,' 'forgive us,' or 'deliver us'? Pray that line as your own words to the Father.",
                prayer = "Our Father in heaven, holy is Your name. Let Your kingdom come in my heart and my home today. Give me what I need for this day — not tomorrow's worries. Forgive me, and help me forgive. Lead me not into temptation, but deliver me from evil."
            ),
            malay = DailyDevotionContent(
                title = "Doa Bapa Kami",
                verseText = "",
                explanation = "Apabila murid-murid minta Yesus ajar berdoa, Dia beri kata-kata yang memusatkan semula hati: Tuhan dahulu, kerajaan-Nya, roti harian, pengampunan, dan pembebasan. Doa ini model sekaligus jemputan bercakap jujur dengan Bapa yang sudah tahu apa kita perlukan.",
                reflection = "Baca Doa Bapa Kami perlahan, baris demi baris. Frasa manakah bertemu dengan keadaan anda hari ini — 'kuduskanlah nama-Mu,' 'datanglah kerajaan-Mu,' 'berikanlah kami roti harian,' 'ampunilah kami,' atau 'lepaskanlah kami'? Doakan baris itu sebagai kata-kata anda sendiri kepada Bapa.",
                prayer = "Bapa kami yang di sorga, kuduslah nama-Mu. Biarlah kerajaan-Mu datang dalam hati dan rumah ku hari ini. Berikan apa yang aku perlukan untuk hari ini — bukan kebimbangan esok. Ampunilah aku, dan bantu aku mengampuni. Jangan bawa aku ke dalam pencobaan, tetapi lepaskan aku dari yang jahat."
            )
        ),

        DailyDevotionEntry(
            verseReference = "Isaiah 40:28-31",
            english = DailyDevotionContent(
                title = "Strength for the Weary",
                verseText = "But those who wait for Yahweh will renew their strength. They will mount up with wings like eagles.",
                explanation = "God's people were exhausted — worn down by exile and waiting. Isaiah reminds them that the Creator of the ends of the earth does not grow tired, and those who wait on Him will exchange their weakness for strength. Waiting is not wasting time; it is where renewal begins.",
                reflection = "Honest question: are you weary? Not just busy — weary in your soul? God does not scold the tired; He offers renewal to those who wait on Him. What would waiting look like for you today — a pause, a prayer, a refusal to rush past the One who gives strength?",
                prayer = "Lord, I am weary and I admit it. I wait on You — not because I am passive, but because I need You. Renew my strength. Lift me when I cannot lift myself."
            ),
            malay = DailyDevotionContent(
                title = "Kekuatan bagi yang Lelah",
                verseText = "",
                explanation = "Umat Tuhan letih — habis oleh buangan dan menunggu. Yesaya ingatkan mereka Pencipta ujung bumi tidak letih, dan mereka yang menanti-Nya akan tukar kelemahan dengan kekuatan. Menunggu bukan membuang masa; ia tempat pembaharuan bermula.",
                reflection = "Soalan jujur: adakah anda letih? Bukan sekadar sibuk — letih dalam jiwa? Tuhan tidak harding yang penat; Dia tawarkan pembaharuan kepada mereka yang menanti-Nya. Bagaimanakah menunggu kelihatan bagi anda hari ini — berhenti sejenak, berdoa, enggan tergesa-gesa melepasi Dia yang memberi kekuatan?",
                prayer = "Tuhan, aku letih dan aku mengakuinya. Aku menanti-Mu — bukan kerana aku pasif, tetapi kerana aku perlukan Engkau. Baharuilah kekuatanku. Angkat aku apabila aku tidak sanggup angkat diri sendiri."
            )
        ),

        DailyDevotionEntry(
            verseReference = "Joshua 1:9",
            english = DailyDevotionContent(
                title = "Be Strong and Courageous",
                verseText = "Haven't I commanded you? Be strong and courageous. Don't be afraid. Don't be dismayed, for Yahweh your God is with you wherever you go.",
                explanation = "Moses was gone, and Joshua stood at the edge of the promised land with an impossible task ahead. Three times God told him: be strong and courageous. Courage here is not bravado — it is obedience rooted in the promise that God goes with you wherever you go.",
                reflection = "What step of obedience feels daunting — a conversation you've postponed, a calling you've questioned, a boundary you know you need to set? You do not need to feel brave to obey. You need to remember: the God who commands courage also promises presence.",
                prayer = "Lord, I am afraid of what lies ahead. Give me courage not from my own resolve, but from knowing You go with me. Help me take the next faithful step."
            ),
            malay = DailyDevotionContent(
                title = "Kuat dan Teguh Hati",
                verseText = "",
                explanation = "Musa sudah tiada, dan Yosua berdiri di ambang tanah perjanjian dengan tugas mustahil di hadapan. Tiga kali Tuhan kata: kuat dan teguh hati. Keberanian di sini bukan gertak — ia ketaatan berakar pada janji bahawa Tuhan menyertai ke mana sahaja engkau pergi.",
                reflection = "Langkah ketaatan apakah yang terasa menakutkan — perbualan yang ditangguh, panggilan yang diragui, sempadan yang anda tahu perlu dibuat? Anda tidak perlu rasa berani untuk taat. Anda perlu ingat: Tuhan yang perintahkan keberanian juga janji kehadiran-Nya.",
                prayer = "Tuhan, aku takut dengan apa di hadapan. Berikan keberanian bukan dari tekad sendiri, tetapi dari mengetahui Engkau menyertaiku. Bantu aku ambil langkah setia seterusnya."
            )
        ),

        DailyDevotionEntry(
            verseReference = "1 Corinthians 13:4-8",
            english = DailyDevotionContent(
                title = "The Way of Love",
                verseText = "Love is patient and is kind. Love doesn't envy. Love doesn't brag, is not proud.",
                explanation = "In a chapter about spiritual gifts, Paul pauses to define what matters most. Love is not a feeling that comes and goes — it is patient, kind, humble, and enduring. Without it, even the most impressive gifts are empty noise.",
                reflection = "Read each quality of love slowly: patient, kind, not envious, not proud. Which one exposes a gap in your heart this week? Love is not something we manufacture — it is fruit the Spirit grows. Ask Him to cultivate that one quality in your next interaction.",
                prayer = "Lord, teach me to love as You love. Grow patience where I am irritable, kindness where I am sharp, humility where I am proud. Let love be more than words I read — let it become the way I live."
            ),
            malay = DailyDevotionContent(
                title = "Jalan Kasih",
                verseText = "",
                explanation = "Dalam bab tentang karunia rohani, Paulus berhenti sejenak mentakrifkan apa yang paling penting. Kasih bukan perasaan datang pergi — ia sabar, murah hati, rendah hati, dan tabah. Tanpanya, karunia paling hebat pun kosong.",
                reflection = "Baca setiap sifat kasih perlahan: sabar, murah hati, tidak iri hati, tidak sombong. Yang manakah mendedahkan kekosongan dalam hati anda minggu ini? Kasih bukan sesuatu kita hasilkan — ia buah yang Roh tumbuhkan. Minta Dia kembangkan sifat itu dalam interaksi seterusnya.",
                prayer = "Tuhan, ajar aku mengasihi seperti Engkau. Tumbuhkan kesabaran di tempat aku mudah jengkel, kemurahan di tempat aku tajam, kerendahan hati di tempat aku sombong. Biarlah kasih lebih daripada kata-kata yang kubaca — jadikan ia cara hidupku."
            )
        ),

        DailyDevotionEntry(
            verseReference = "Ephesians 2:8-10",
            english = DailyDevotionContent(
                title = "Saved by Grace",
                verseText = "for by grace you have been saved through faith, and that not of yourselves; it is the gift of God.",
                explanation = "Paul dismantles any boast in human achievement. We are saved by grace — an unearned gift — and then created for good works God prepared in advance. Grace is not a license for passivity; it is the foundation from which meaningful service flows.",
                reflection = "Do you live more from grace or from performance — trying to prove you are enough? Rest in this: you are saved by gift, not by effort. Then ask: what good work has God prepared for you today that flows from gratitude, not obligation?",
                prayer = "Thank You, Father, for grace I did not earn and cannot lose. Free me from striving to prove my worth. Use me today in the good works You prepared — not to impress You, but because You already love me."
            ),
            malay = DailyDevotionContent(
                title = "Diselamatkan oleh Anugerah",
                verseText = "",
                explanation = "Paulus runtuhkan sebarang bangga atas pencapaian manusia. Kita diselamatkan oleh anugerah — hadiah yang tidak diusahakan — kemudian diciptakan untuk pekerjaan baik yang Tuhan sediakan dahulu. Anugerah bukan lesen bersifat pasif; ia asas yang daripadanya pelayanan bermakna mengalir.",
                reflection = "Adakah anda hidup lebih dari anugerah atau prestasi — cuba buktikan diri cukup? Rehat dalam ini: anda diselamatkan oleh hadiah, bukan usaha. Kemudian tanya: pekerjaan baik apakah Tuhan sediakan untuk anda hari ini yang mengalir dari syukur, bukan kewajipan?",
                prayer = "Terima kasih, Bapa, kerana anugerah yang tidak aku usahakan dan tidak boleh hilang. Bebaskan aku dari berusaha buktikan nilai diri. Gunakan aku hari ini dalam pekerjaan baik yang Engkau sediakan — bukan untuk menarik perhatian-Mu, tetapi kerana Engkau sudah mengasihi aku."
            )
        ),

        DailyDevotionEntry(
            verseReference = "Psalm 119:105",
            english = DailyDevotionContent(
                title = "A Lamp to My Feet",
                verseText = "Your word is a lamp to my feet, and a light for my path.",
                explanation = "The psalmist celebrates God's word as light for the journey — not a floodlight revealing the entire road, but a lamp for the next step. In seasons of uncertainty, Scripture gives enough light to keep walking faithfully.",
                reflection = "What decision or direction needs light today? You may not receive clarity for the whole year — but God often gives enough for the next step. Open His word, listen, and ask: what is the faithful next step, not the perfect long-term plan?",
                prayer = "Lord, let Your word light my path — one step at a time. When I want the whole map, give me trust for the next step. Speak through Scripture to the decision I face today."
            ),
            malay = DailyDevotionContent(
                title = "Pelita bagi Kakiku",
                verseText = "",
                explanation = "Pemazmur raikan Firman Tuhan sebagai cahaya perjalanan — bukan lampu sorot mendedahkan seluruh jalan, tetapi pelita untuk langkah seterusnya. Dalam musim ketidakpastian, Kitab Suci beri cukup cahaya untuk terus berjalan setia.",
                reflection = "Keputusan atau arah apakah yang perlukan cahaya hari ini? Anda mungkin tidak terima kejelasan untuk sepanjang tahun — tetapi Tuhan kerap beri cukup untuk langkah seterusnya. Buka Firman-Nya, dengar, dan tanya: apakah langkah setia seterusnya, bukan rancangan jangka panjang yang sempurna?",
                prayer = "Tuhan, biarlah Firman-Mu menerangi jalanku — satu langkah demi satu. Apabila aku mahu peta penuh, beri aku kepercayaan untuk langkah seterusnya. Berfirmanlah melalui Kitab Suci kepada keputusan yang aku hadapi hari ini."
            )
        ),

        DailyDevotionEntry(
            verseReference = "Micah 6:8",
            english = DailyDevotionContent(
                title = "What Does the Lord Require?",
                verseText = "He has shown you, O man, what is good. What does Yahweh require of you, but to act justly, to love mercy, and to walk humbly with your God?",
                explanation = "Israel asked what rituals would please God — burnt offerings and rivers of oil. Micah's answer cuts through religious performance: act justly, love mercy, walk humbly with your God. This is worship that reaches the streets, the home, and the heart.",
                reflection = "Justice, mercy, humility — which of these three is God inviting you to practice today? Perhaps justice means speaking up for someone overlooked. Mercy means extending forgiveness you have withheld. Humility means listening before defending yourself.",
                prayer = "Lord, You have shown me what is good. Help me act justly in a world that often does not. Teach me to love mercy — giving it as freely as I receive it. Keep me humble, walking close to You."
            ),
            malay = DailyDevotionContent(
                title = "Apakah yang TUHAN Minta?",
                verseText = "",
                explanation = "Israel tanya ritual apa yang menyenangkan Tuhan — korban bakaran dan minyak sebanyak sungai. Jawapan Mikha potong prestasi agama: berlaku adil, kasih belas kasihan, hidup rendah hati dengan Allahmu. Ini ibadah yang sampai ke jalanan, rumah, dan hati.",
                reflection = "Keadilan, belas kasihan, kerendahan hati — manakah antara tiga ini Tuhan ajak anda amalkan hari ini? Mungkin keadilan bermakna bersuara untuk seseorang yang terabaikan. Belas kasihan bermakna mengampuni apa yang anda tahan. Kerendahan hati bermakna mendengar sebelum membela diri.",
                prayer = "Tuhan, Engkau sudah tunjukkan apa yang baik. Bantu aku berlaku adil dalam dunia yang kerap tidak adil. Ajar aku mengasihi belas kasihan — memberinya sebebas aku menerimanya. Kekalkan aku rendah hati, berjalan dekat dengan-Mu."
            )
        ),

        DailyDevotionEntry(
            verseReference = "Matthew 28:18-20",
            english = DailyDevotionContent(
                title = "The Great Commission",
                verseText = "Go and make disciples of all nations, baptizing them in the name of the Father and of the Son and of the Holy Spirit.",
                explanation = "Jesus' final words to His disciples were not a suggestion but a sending. Make disciples of all nations — and the promise that closes the commission is not success metrics but presence: I am with you always. Mission flows from companionship with Christ.",
                reflection = "Disciple-making sounds grand, but it often begins small — one person you pray for, one younger believer you encourage, one conversation where you share what God has done in your life. Who is one person God has placed on your heart to invest in this week?",
                prayer = "Lord, use me to make disciples — not through my eloquence, but through faithful presence. Remind me that You are always with me, even when I feel inadequate for the task."
            ),
            malay = DailyDevotionContent(
                title = "Amanat Agung",
                verseText = "",
                explanation = "Kata-kata terakhir Yesus kepada murid-murid-Nya bukan cadangan tetapi utusan. Jadikan murid dari segala bangsa — dan janji yang menutup amanat bukan ukuran kejayaan tetapi kehadiran: Aku beserta kamu selalu. Misi mengalir dari persekutuan dengan Kristus.",
                reflection = "Membuat murid kedengaran besar, tetapi ia kerap bermula kecil — satu orang yang anda doakan, satu orang percaya muda yang anda galakkan, satu perbualan di mana anda kongsi apa Tuhan lakukan dalam hidup anda. Siapakah satu orang Tuhan letakkan dalam hati anda untuk dilabur minggu ini?",
                prayer = "Tuhan, gunakanlah aku membuat murid — bukan melalui kepandaian bicara, tetapi kehadiran yang setia. Ingatkan aku bahawa Engkau sentiasa beserta aku, walaupun aku rasa tidak cukup untuk tugas ini."
            )
        ),

        DailyDevotionEntry(
            verseReference = "Galatians 5:22-23",
            english = DailyDevotionContent(
                title = "Fruit of the Spirit",
                verseText = "But the fruit of the Spirit is love, joy, peace, patience, kindness, goodness, faith.",
                explanation = "Paul contrasts the works of the flesh with the fruit the Spirit produces — love, joy, peace, and more. Fruit grows organically from a rooted life, not from straining harder. The question is not 'try harder' but 'stay connected to the vine.'",
                reflection = "Which fruit of the Spirit do you most need today — peace in chaos, patience with someone difficult, kindness when you feel depleted? You cannot force fruit to grow, but you can ask the Spirit to cultivate it. What would it look like to yield rather than strive?",
                prayer = "Holy Spirit, bear Your fruit in me — especially where I am weakest. I cannot manufacture love or peace on my own. Root me deeper in Christ, and let Your character show in my ordinary moments today."
            ),
            malay = DailyDevotionContent(
                title = "Buah Roh",
                verseText = "",
                explanation = "Paulus bandingkan perbuatan daging dengan buah Roh hasilkan — kasih, sukacita, damai, dan seterusnya. Buah tumbuh secara organik dari hidup berakar, bukan dari berusaha lebih kuat. Soalannya bukan 'berusaha lebih' tetapi 'kekal berhubung dengan pokok anggur.'",
                reflection = "Buah Roh manakah paling anda perlukan hari ini — damai dalam kekacauan, sabar dengan seseorang sukar, kemurahan apabila anda habis tenaga? Anda tidak boleh paksa buah tumbuh, tetapi boleh minta Roh kembangkan. Bagaimanakah rupa menyerah dan bukannya berusaha?",
                prayer = "Roh Kudus, hasilkan buah-Mu dalam diriku — terutamanya di tempat aku paling lemah. Aku tidak boleh hasilkan kasih atau damai sendiri. Akarkan aku lebih dalam Kristus, dan biarlah tabiat-Mu nampak dalam detik biasa hari ini."
            )
        ),

        DailyDevotionEntry(
            verseReference = "Hebrews 11:1-6",
            english = DailyDevotionContent(
                title = "Faith Defined",
                verseText = "Now faith is assurance of things hoped for, proof of things not seen.",
                explanation = "Hebrews opens its hall of faith with a definition: faith is confidence in what we hope for, assurance of things not yet seen. The heroes that follow were not perfect — they were people who kept walking when the evidence was incomplete.",
                reflection = "What are you hoping for that requires faith rather than sight — healing, reconciliation, a door to open, a prodigal to return? Faith is not pretending the difficulty isn't real. It is choosing to trust God's character when you cannot yet see His outcome.",
                prayer = "Lord, strengthen my faith in what I cannot yet see. When doubt whispers, remind me of Your faithfulness in seasons past. Help me keep walking — one step of trust at a time."
            ),
            malay = DailyDevotionContent(
                title = "Iman Diterangkan",
                verseText = "",
                explanation = "Ibrani buka dewan iman dengan definisi: iman adalah keyakinan akan apa kita harapkan, jaminan akan perkara belum kelihatan. Wira-wira selepas itu bukan sempurna — mereka orang yang terus berjalan apabila bukti belum lengkap.",
                reflection = "Apakah yang anda harapkan yang memerlukan iman dan bukan penglihatan — kesembuhan, perdamaian, pintu terbuka, anak yang hilang kembali? Iman bukan pura-pura kesukaran tidak wujud. Ia pilihan mempercayai tabiat Tuhan apabila anda belum nampak hasil-Nya.",
                prayer = "Tuhan, kuatkan imanku akan apa yang belum aku lihat. Apabila keraguan bisik, ingatkan aku akan kesetiaan-Mu dalam musim lalu. Bantu aku terus berjalan — satu langkah kepercayaan demi satu."
            )
        ),

        DailyDevotionEntry(
            verseReference = "James 1:2-5",
            english = DailyDevotionContent(
                title = "Trials and Wisdom",
                verseText = "Count it all joy, my brothers, when you fall into various temptations.",
                explanation = "James writes with startling honesty: consider it joy when you face trials. He is not dismissing pain — he is revealing that God uses difficulty to mature faith and generously gives wisdom to those who ask. Trials are not proof of abandonment; they can be classrooms of grace.",
                reflection = "What trial are you facing — and be honest about how hard it is? James does not ask you to fake happiness. He invites you to look deeper: how might God be using this to build endurance and shape your character? What wisdom do you need to ask for today?",
                prayer = "Lord, this trial is heavy and I bring it to You honestly. Give me wisdom — not just answers, but a heart that trusts Your purpose. Grow my faith through what I am walking through."
            ),
            malay = DailyDevotionContent(
                title = "Pencobaan dan Hikmat",
                verseText = "",
                explanation = "Yakobus menulis dengan jujur mengejutkan: anggaplah sukacita apabila menghadapi pencobaan. Dia tidak abaikan kesakitan — dia dedahkan Tuhan guna kesukaran matangkan iman dan murah beri hikmat kepada mereka yang minta. Pencobaan bukan bukti ditinggalkan; ia boleh bilik darjah anugerah.",
                reflection = "Pencobaan apakah anda hadapi — dan jujur tentang betapa sukarnya? Yakobus tidak minta anda pura-pura gembira. Dia jemput anda lihat lebih dalam: bagaimanakah Tuhan mungkin guna ini bina daya tahan dan bentuk tabiat? Hikmat apakah perlu anda minta hari ini?",
                prayer = "Tuhan, pencobaan ini berat dan aku bawanya kepada-Mu dengan jujur. Berikan hikmat — bukan sekadar jawapan, tetapi hati yang mempercayai tujuan-Mu. Tumbuhkan imanku melalui apa yang aku lalui."
            )
        ),

        DailyDevotionEntry(
            verseReference = "1 Peter 5:6-7",
            english = DailyDevotionContent(
                title = "Cast Your Cares",
                verseText = "Casting all your worries on him, because he cares for you.",
                explanation = "Peter writes to believers scattered and suffering, facing real pressure from without and within. His counsel is not to try harder but to humble yourself under God's mighty hand — and cast every anxiety on Him. The reason is not a technique but a Person: He cares for you.",
                reflection = "What burden are you still carrying alone — the worry you rehearse at night, the situation you cannot fix, the weight that makes your shoulders tense? Peter does not say ignore it or minimize it. He invites you to name it and deliberately place it in the hands of One who is not indifferent. You are not bothering God with your cares. He asked for them.",
                prayer = "Father, I have been carrying too much on my own. I humble myself before You and cast my cares on You — the ones I can name and the ones too heavy for words. You are not distant. You care for me. Help me rest in that today."
            ),
            malay = DailyDevotionContent(
                title = "Serahkan Kebimbanganmu",
                verseText = "",
                explanation = "Petrus menulis kepada orang percaya yang berserak dan menderita, hadapi tekanan sebenar dari luar dan dalam. Nasihatnya bukan berusaha lebih kuat tetapi rendahkan diri di bawah tangan Tuhan yang perkasa — dan serahkan setiap kebimbangan kepada-Nya. Sebabnya bukan teknik, tetapi Person: Dia peduli kepadamu.",
                reflection = "Beban apakah masih anda bawa sendirian — kebimbangan yang anda ulang waktu malam, situasi yang tidak boleh diperbaiki, beban yang menegangkan bahu? Petrus tidak kata abaikan atau kecilkan. Dia jemput anda sebutkan dan letakkan dengan sengaja ke tangan Dia yang tidak acuh tak acuh. Anda tidak mengganggu Tuhan dengan kebimbangan anda. Dia minta beban itu.",
                prayer = "Bapa, aku terlalu lama bawa terlalu banyak sendirian. Aku rendahkan diri di hadapan-Mu dan serahkan kebimbanganku kepada-Mu — yang aku boleh sebut dan yang terlalu berat untuk kata-kata. Engkau tidak jauh. Engkau peduli kepadaku. Bantu aku rehat dalam itu hari ini."
            )
        ),

        DailyDevotionEntry(
            verseReference = "Colossians 3:12-17",
            english = DailyDevotionContent(
                title = "Clothe Yourselves",
                verseText = "Put on therefore, as God's chosen ones, holy and beloved, a heart of compassion, kindness, lowliness, humility, and perseverance.",
                explanation = "Paul paints a picture of the Christian life as getting dressed each morning — not with frustration and bitterness, but with compassion, kindness, humility, and patience. These are not natural reactions; they are garments we choose to put on because we belong to Christ.",
                reflection = "Before your next conversation or meeting, pause and ask: what am I wearing — patience or irritation, compassion or coldness? Which virtue does God want you to put on intentionally today? Sometimes the most spiritual act is choosing kindness when everything in you wants to withdraw.",
                prayer = "Lord, clothe me with compassion and humility today. Strip away what does not reflect You — my defensiveness, my hurry, my sharp edges. Let the peace of Christ rule in my heart."
            ),
            malay = DailyDevotionContent(
                title = "Pakailah Diri",
                verseText = "",
                explanation = "Paulus lukiskan kehidupan Kristian seperti berpakaian setiap pagi — bukan dengan kekecewaan dan kepahitan, tetapi belas kasihan, kebaikan, kerendahan hati, dan kesabaran. Ini bukan reaksi semula jadi; ia pakaian yang kita pilih pakai kerana kita milik Kristus.",
                reflection = "Sebelum perbualan atau mesyuarat seterusnya, berhenti sejenak dan tanya: apa yang aku pakai — sabar atau jengkel, belas kasihan atau kesejukan? Kebajikan manakah Tuhan mahu anda pakai dengan sengaja hari ini? Kadang-kadang tindakan paling rohani ialah memilih kemurahan apabila segalanya mahu menarik diri.",
                prayer = "Tuhan, pakailah aku dengan belas kasihan dan kerendahan hati hari ini. Tanggal apa yang tidak cerminkan Engkau — sikap bertahan, tergesa-gesa, sisi tajam ku. Biarlah damai Kristus memerintah dalam hatiku."
            )
        ),

        DailyDevotionEntry(
            verseReference = "Psalm 46:1-3",
            english = DailyDevotionContent(
                title = "God Is Our Refuge",
                verseText = "God is our refuge and strength, a very present help in trouble.",
                explanation = "The psalm opens with chaos — nations raging, mountains falling into the sea. In the middle of upheaval, the declaration stands firm: God is our refuge and strength, a very present help. Not a distant hope, but help that is here, now.",
                reflection = "When trouble comes, where do you run first — distraction, control, complaint, or God? The psalm invites you to make Him your refuge, not your last resort. What would it look like to run to Him before you run anywhere else today?",
                prayer = "Lord, be my refuge — not my backup plan. When the ground shakes, hold me steady. You are my very present help; I will not fear."
            ),
            malay = DailyDevotionContent(
                title = "Allah Tempat Perlindungan Kita",
                verseText = "",
                explanation = "Mazmur dibuka dengan kekacauan — bangsa bergelora, gunung jatuh ke laut. Di tengah huru-hara, pengisytiharan teguh: Allah tempat perlindungan dan kekuatan, pertolongan yang sangat nyata. Bukan harapan jauh, tetapi pertolongan yang ada, sekarang.",
                reflection = "Apabila kesusahan datang, ke manakah anda lari dahulu — pengalihan, kawalan, aduan, atau Tuhan? Mazmur jemput anda jadikan Dia tempat perlindungan, bukan pilihan terakhir. Bagaimanakah rupa berlari kepada-Nya sebelum berlari ke tempat lain hari ini?",
                prayer = "Tuhan, jadilah tempat perlindunganku — bukan pelan sandaran. Apabila bumi bergoncang, teguhkan aku. Engkau pertolongan yang sangat nyata; aku tidak akan takut."
            )
        ),

        DailyDevotionEntry(
            verseReference = "John 14:1-6",
            english = DailyDevotionContent(
                title = "The Way, the Truth, and the Life",
                verseText = "Jesus said to him, \"I am the way, the truth, and the life. No one comes to the Father, except through me.\"",
                explanation = "On the night before the cross, Jesus spoke to troubled hearts. Do not let your hearts be troubled — trust in God, trust also in Me. He is not merely showing the way; He is the way. In uncertainty, we follow a Person, not a philosophy.",
                reflection = "What troubled area of life needs Jesus' words today — a relationship, a diagnosis, a future that feels uncertain? He does not offer a vague comfort. He offers Himself as the way through. Where do you need to trust Him not just as Saviour, but as the path you walk today?",
                prayer = "Jesus, my heart is troubled and I bring it to You. You are the way when I cannot see the path, the truth when I am confused, and the life when I feel empty. Lead me to the Father today."
            ),
            malay = DailyDevotionContent(
                title = "Jalan, Kebenaran, dan Hidup",
                verseText = "",
                explanation = "Pada malam sebelum salib, Yesus berbicara kepada hati resah. Janganlah gelisah hatimu — percayalah kepada Allah, percayalah juga kepada-Ku. Dia bukan sekadar tunjuk jalan; Dia jalan itu. Dalam ketidakpastian, kita ikut Person, bukan falsafah.",
                reflection = "Bidang hidup yang resah manakah perlukan kata-kata Yesus hari ini — hubungan, diagnosis, masa depan yang kabur? Dia tidak tawarkan comforta kabur. Dia tawarkan Diri-Nya sebagai jalan. Di manakah anda perlu percaya Dia bukan hanya sebagai Juruselamat, tetapi jalan yang anda jalani hari ini?",
                prayer = "Yesus, hatiku gelisah dan aku bawanya kepada-Mu. Engkau jalan apabila aku tidak nampak lorong, kebenaran apabila aku keliru, dan hidup apabila aku rasa kosong. Tuntun aku kepada Bapa hari ini."
            )
        ),

        DailyDevotionEntry(
            verseReference = "2 Timothy 1:7",
            english = DailyDevotionContent(
                title = "Spirit of Power",
                verseText = "For God didn't give us a spirit of fear, but of power, love, and self-control.",
                explanation = "Paul writes to Timothy, a young leader who knew intimidation and timidity. The reminder is timely: God has not given us a spirit of fear, but of power, love, and self-discipline. Fear is real, but it is not from God — courage rooted in love is.",
                reflection = "Where is fear holding you back — speaking up, stepping out, forgiving, or simply being honest about what you feel? Fear shrinks life; God's Spirit expands it with power, love, and a sound mind. What one step could you take today that fear has been blocking?",
                prayer = "Lord, I confess my fear. Replace it with Your power, Your love, and a sound mind. I do not need to be fearless — I need to be faithful. Give me courage for the step in front of me."
            ),
            malay = DailyDevotionContent(
                title = "Roh Kuasa",
                verseText = "",
                explanation = "Paulus menulis kepada Timotius, pemimpin muda yang kenal intimidasi dan rasa malu. Ingatan ini tepat pada masanya: Allah tidak memberi kita roh ketakutan, tetapi roh kuasa, kasih, dan disiplin diri. Takut memang wujud, tetapi bukan dari Tuhan — keberanian berakar kasih, ya.",
                reflection = "Di manakah ketakutan menahan anda — bersuara, melangkah, mengampuni, atau jujur tentang perasaan? Takut mengecilkan hidup; Roh Tuhan kembangkan dengan kuasa, kasih, dan akal budi. Langkah apakah satu yang boleh anda ambil hari ini yang ketakutan halang?",
                prayer = "Tuhan, aku mengaku ketakutanku. Gantikan dengan kuasa-Mu, kasih-Mu, dan akal budi. Aku tidak perlu tanpa takut — aku perlu setia. Berikan keberanian untuk langkah di hadapan."
            )
        ),

        DailyDevotionEntry(
            verseReference = "Psalm 91:1-4",
            english = DailyDevotionContent(
                title = "Under His Wings",
                verseText = "He who dwells in the secret place of the Most High will rest in the shadow of the Almighty.",
                explanation = "This psalm speaks of dwelling in the shelter of the Most High — not visiting occasionally, but making God's presence your home. Under His wings is both protection and intimacy, like a mother bird covering her young.",
                reflection = "How can you dwell in God's presence today — not rush through a checklist, but truly abide? Even five quiet minutes of stillness, one honest prayer, or one verse meditated slowly can be dwelling. What would it mean to rest under His wings rather than striving in your own strength?",
                prayer = "Most High, I choose to dwell in Your shelter today. Hide me under Your wings when I feel exposed and afraid. Let me rest in Your shadow — safe, known, and loved."
            ),
            malay = DailyDevotionContent(
                title = "Di Bawah Sayap-Nya",
                verseText = "",
                explanation = "Mazmur ini berbicara tentang diam dalam tempat perlindungan Yang Mahatinggi — bukan lawatan sekali-sekala, tetapi jadikan kehadiran Tuhan rumah anda. Di bawah sayap-Nya ada perlindungan dan keintiman, seperti induk burung menutup anaknya.",
                reflection = "Bagaimanakah anda boleh diam dalam kehadiran Tuhan hari ini — bukan lalu senarai semak, tetapi benar-benar tinggal? Walaupun lima minit tenang, satu doa jujur, atau satu ayat direnung perlahan boleh jadi kediaman. Apakah maknanya rehat di bawah sayap-Nya dan bukannya berusaha dengan kekuatan sendiri?",
                prayer = "Yang Mahatinggi, aku pilih diam dalam naungan-Mu hari ini. Sembunyikan aku di bawah sayap-Mu apabila aku rasa terdedah dan takut. Biarlah aku rehat dalam naungan-Mu — selamat, dikenali, dan dikasihi."
            )
        ),

        DailyDevotionEntry(
            verseReference = "Romans 12:1-2",
            english = DailyDevotionContent(
                title = "Living Sacrifices",
                verseText = "Don't be conformed to this world, but be transformed by the renewing of your mind.",
                explanation = "Paul appeals to believers to offer their bodies as living sacrifices — worship that is daily, not just Sunday. The transformation comes through the renewing of the mind, resisting the world's patterns and embracing God's good and perfect will.",
                reflection = "What pattern of this world has quietly shaped you — comparison on social media, hustle culture, bitterness toward someone, or consumerism? God invites transformation, not just behaviour modification. What would a renewed mind look like in one specific area of your life today?",
                prayer = "Lord, renew my mind — transform me from the inside out. I offer myself to You as a living sacrifice. Show me Your good and pleasing will, and give me grace to walk in it."
            ),
            malay = DailyDevotionContent(
                title = "Persembahan Hidup",
                verseText = "",
                explanation = "Paulus seru orang percaya persembahkan tubuh sebagai persembahan hidup — ibadah harian, bukan hanya hari Ahad. Transformasi datang melalui pembaharuan minda, menentang corak dunia dan menerima kehendak Tuhan yang baik.",
                reflection = "Corak dunia apakah yang senyap-senyap membentuk anda — perbandingan di media sosial, budaya kerja tanpa henti, kepahitan terhadap seseorang, atau materialisme? Tuhan jemput transformasi, bukan sekadar ubah tingkah laku. Bagaimanakah rupa minda baharu dalam satu bidang hidup anda hari ini?",
                prayer = "Tuhan, baharuilah fikiranku — ubahlah aku dari dalam. Aku persembahkan diri kepada-Mu sebagai persembahan hidup. Tunjukkan kehendak-Mu yang baik, dan beri anugerah jalani."
            )
        ),

        DailyDevotionEntry(
            verseReference = "Deuteronomy 6:4-9",
            english = DailyDevotionContent(
                title = "Hear, O Israel",
                verseText = "You shall love Yahweh your God with all your heart, with all your soul, and with all your might.",
                explanation = "The Shema is Israel's central confession: the Lord is one, and you shall love Him with all your heart, soul, and strength. This love is not private sentiment — it is taught at home, spoken in daily life, and passed to the next generation.",
                reflection = "Loving God with all your heart is not a single moment but a thousand small choices — worship that is sincere, obedience when it costs, gratitude when life is ordinary. How can you love God wholeheartedly today — and who around you might see that love lived out?",
                prayer = "Lord, I love You — help my love be more than words. With all my heart, soul, and strength, I choose You today. Teach me to pass this love to those who come after me."
            ),
            malay = DailyDevotionContent(
                title = "Dengarlah, Hai Israel",
                verseText = "",
                explanation = "Shema adalah pengakuan pusat Israel: TUHAN itu Esa, dan engkau kasihi Dia dengan segenap hati, jiwa, dan kekuatan. Kasih ini bukan perasaan peribadi — ia diajar di rumah, diucap dalam kehidupan harian, dan diserahkan kepada generasi seterusnya.",
                reflection = "Mengasihi Tuhan dengan segenap hati bukan satu detik tetapi seribu pilihan kecil — ibadah ikhlas, ketaatan apabila mahal, syukur apabila hidup biasa. Bagaimanakah anda boleh kasihi Tuhan dengan segenap hati hari ini — dan siapa di sekeliling anda mungkin nampak kasih itu dihidupkan?",
                prayer = "Tuhan, aku mengasihi-Mu — bantu kasih ku lebih daripada kata-kata. Dengan segenap hati, jiwa, dan kekuatan, aku pilih Engkau hari ini. Ajar aku serahkan kasih ini kepada generasi selepas aku."
            )
        ),

        DailyDevotionEntry(
            verseReference = "Psalm 27:1-4",
            english = DailyDevotionContent(
                title = "The Lord Is My Light",
                verseText = "One thing I have asked of Yahweh, that I will seek after: that I may dwell in Yahweh's house all the days of my life, to see Yahweh's beauty, and to inquire in his temple.",
                explanation = "David declares God his light and salvation — then reveals the one thing he seeks above all: to dwell in the house of the Lord and gaze on His beauty. In a world of many competing desires, David's heart is singular.",
                reflection = "What is the 'one thing' you are seeking most — approval, security, comfort, success? David's answer invites you to examine your deepest desire. Does it align with dwelling with God? What would shift if knowing Him became your primary pursuit?",
                prayer = "Lord, let my deepest desire be to dwell with You and know Your beauty. Redirect my heart when other longings compete. One thing I ask — let it be You."
            ),
            malay = DailyDevotionContent(
                title = "TUHAN Pelita-Ku",
                verseText = "",
                explanation = "Daud isytiharkan Tuhan pelita dan keselamatannya — kemudian dedahkan satu perkara yang dicari di atas segalanya: diam dalam rumah TUHAN dan memandang keindahan-Nya. Dalam dunia dengan banyak keinginan bersaing, hati Daud tunggal.",
                reflection = "Apakah 'satu perkara' yang paling anda cari — pengiktirafan, keselamatan, keselesaan, kejayaan? Jawapan Daud jemput anda periksa keinginan terdalam. Adakah selaras dengan diam bersama Tuhan? Apakah yang berubah jika mengenal Dia jadi keutamaan utama?",
                prayer = "Tuhan, biarlah keinginan terdalam ku diam bersama-Mu dan mengenal keindahan-Mu. Arahkan semula hatiku apabila kerinduan lain bersaing. Satu perkara kuminta — biarlah Engkau."
            )
        ),

        DailyDevotionEntry(
            verseReference = "Matthew 5:3-12",
            english = DailyDevotionContent(
                title = "The Beatitudes",
                verseText = "Blessed are the poor in spirit, for theirs is the Kingdom of Heaven.",
                explanation = "Jesus opens the Sermon on the Mount with blessings that upend worldly values. The poor in spirit, the mourners, the meek, the peacemakers — these are the ones the kingdom belongs to. God's economy is not ours, and His blessings often come disguised.",
                reflection = "Read through the beatitudes slowly. Which one challenges you — perhaps meekness when you want to assert yourself, or mourning when you'd rather numb the pain? Which one comforts you? Sit with that blessing and let Jesus speak to your actual condition today.",
                prayer = "Lord, Your kingdom turns my assumptions upside down. Shape my heart to receive the blessings You offer — not the ones the world applauds. Make me poor in spirit, hungry for righteousness, and merciful as You are merciful."
            ),
            malay = DailyDevotionContent(
                title = "Ucapan Bahagia",
                verseText = "",
                explanation = "Yesus buka Khotbah di Bukit dengan berkat yang terbalikkan nilai dunia. Yang miskin rohani, yang berdukacita, yang lemah lembut, penyebar damai — merekalah yang empunya kerajaan. Ekonomi Tuhan bukan ekonomi kita, dan berkat-Nya kerap berpakaian lain.",
                reflection = "Baca ucapan bahagia perlahan. Yang manakah mencabar anda — mungkin kelemahlembutan apabila anda mahu tegas, atau berdukacita apabila anda mahu lupakan kesakitan? Yang manakah menenteramkan? Duduk dengan berkat itu dan biar Yesus berbicara kepada keadaan sebenar anda hari ini.",
                prayer = "Tuhan, kerajaan-Mu terbalikkan anggapan ku. Bentuk hatiku terima berkat yang Engkau tawarkan — bukan yang dunia tepuk. Jadikan aku miskin rohani, haus kebenaran, dan murah hati seperti Engkau murah hati."
            )
        )
    )

    // Malay Bible book names for localisation of verse references.
    private val malayBookNames: Map<String, String> = mapOf(
        "1 Corinthians" to "1 Korintus",
        "2 Corinthians" to "2 Korintus",
        "Proverbs" to "Amsal",
        "Isaiah" to "Yesaya",
        "Psalm" to "Mazmur",
        "John" to "Yohanes",
        "Philippians" to "Filipi",
        "Romans" to "Roma",
        "Matthew" to "Matius",
        "Joshua" to "Yosua",
        "Ephesians" to "Efesus",
        "Micah" to "Mikha",
        "Galatians" to "Galatia",
        "Hebrews" to "Ibrani",
        "James" to "Yakobus",
        "1 Peter" to "1 Petrus",
        "2 Peter" to "2 Petrus",
        "Colossians" to "Kolose",
        "1 Timothy" to "1 Timotius",
        "2 Timothy" to "2 Timotius",
        "Deuteronomy" to "Ulangan"
    )

    /**
     * Returns null when the trimmed reference does not end in a chapter number preceded by
     * whitespace. For example, a bare book name such as "Jude" returns null, and so does a string
     * of digits alone, because the book group needs at least one character before the whitespace.
     * The book part may itself contain spaces and digits. For "1 Corinthians 4:2", the lazy group
     * first tries "1", then the following \d+ fails on "C". The group keeps widening until it
     * holds "1 Corinthians", after which " 4" and ":2" complete the match. Anything after a colon
     * is accepted without checking, so the verse part never causes a null.
     */
    fun bookAndChapter(reference: String): Pair<String, Int>? {
        // Matches the book plus the first chapter, ignoring any verse range
        // that follows the chapter — e.g. "Romans 8:28-39" -> ("Romans", 8),
        // "Psalm 23" -> ("Psalm", 23), "Proverbs 16:3" -> ("Proverbs", 16).
        val match = Regex("^(.+?)\\s+(\\d+)(?::.*)?$").matchEntire(reference.trim())
            ?: return null
        // Group 1 is the book text exactly as written in the reference, so entries from the list
        // yield English names. Group 2 holds digits only, so toInt normally succeeds, and leading
        // zeros are dropped ("Psalm 023" gives 23). A digit run too large for an Int makes toInt
        // throw NumberFormatException; the method does not return null in that case.
        return Pair(match.groupValues[1], match.groupValues[2].toInt())
    }

    /**
     * The default argument is evaluated on each call, so a call without an argument reads the
     * current moment in the device's default time zone and locale. Passing a prepared Calendar
     * fixes the date instead, which lets a caller show the devotion for another day or get
     * repeatable results.
     */
    fun forToday(calendar: Calendar = Calendar.getInstance()): DailyDevotionEntry {
        // Calendar.DAY_OF_YEAR counts from 1 (January 1 is 1, and the last day is 365 or 366).
        // Subtracting 1 gives a zero-based count, so January 1 maps to the first entry. The date
        // used is the calendar's own: the same instant can fall on different days, and so on
        // different entries, in different time zones.
        val dayOfYear = calendar.get(Calendar.DAY_OF_YEAR) - 1
        // With the 30 entries currently listed, size is 30. A size of zero would make the %
        // operations below throw ArithmeticException, which is why the list must never be empty.
        val size = entries.size
        // The second "+ size then % size" step keeps the index in range even if the left value
        // were negative: -1 % 30 is -1, -1 + 30 is 29, and 29 % 30 is 29. For normal dates, the
        // value is already non-negative. Example with 30 entries: January 1 gives 0 % 30 = 0 (1
        // Corinthians 4:2), January 31 gives 30 % 30 = 0 again, and day 365 gives 364 % 30 = 4
        // (Psalm 23). Because 365 is not a multiple of 30, the cycle restarts each January 1. In a
        // non-leap year, day 361 already shows entry 0, so entries 0 to 4 come back only a few
        // days later.
        val index = ((dayOfYear % size) + size) % size
        // The index is always between 0 and size - 1, so this lookup cannot go out of bounds. Two
        // calls on the same calendar date always return the same entry.
        return entries[index]
    }

    /**
     * Only the leading book name is translated, and the chapter and verse text after it is kept
     * character for character. For example, "Romans 8:28-39" becomes "Roma 8:28-39" and "Psalm 23"
     * becomes "Mazmur 23". References whose book is not a key are returned unchanged. Unlike
     * bookAndChapter, this method does not trim its input.
     */
    fun localizedReference(reference: String, toMalay: Boolean): String {
        // The stored references are already in English form, so no lookup is needed when Malay is
        // not requested.
        if (!toMalay) return reference
        // The longest key is tried first, so if two keys could ever both match the start of a
        // reference, the longer and more specific name wins. The sorted list is built again on
        // every call. Keys of equal length keep the map's insertion order, because mapOf keeps
        // insertion order and sortedByDescending is a stable sort.
        for ((en, ms) in malayBookNames.entries.sortedByDescending { it.key.length }) {
            // Requiring a space after the name means a key only matches a whole book name followed
            // by the chapter. For example, "John" matches "John 3:16" but would not match a longer
            // word that merely begins with those letters. A reference with leading whitespace
            // matches no key and falls through unchanged.
            if (reference.startsWith("$en ")) {
                // The String overload of replaceFirst replaces literal text, not a regular
                // expression. Because startsWith has just confirmed the key sits at index 0, the
                // first occurrence is exactly that prefix. Any later repeat of the same text in
                // the reference is left alone.
                return reference.replaceFirst(en, ms)
            }
        }
        // This fallback covers any book missing from malayBookNames, and any reference that does
        // not begin with a known name followed by a space. In both cases the caller receives the
        // English form unchanged rather than an error.
        return reference
    }
}
