package com.zoho.backstage.announcements

import unnamed.BaseActivity

/** The event's announcements screen; Speaker opens it from its notification item (nothing more is called of it). */
class AnnouncementActivity : BaseActivity()
