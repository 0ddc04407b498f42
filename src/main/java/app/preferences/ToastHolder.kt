package app.preferences

import android.widget.Toast

var toast: Toast? = null
