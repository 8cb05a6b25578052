package com.dalvelin.app

import android.app.Application

class App : Application()
