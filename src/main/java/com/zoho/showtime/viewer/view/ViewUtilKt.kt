package com.zoho.showtime.viewer.view
