package com.caldevia.convoy.v3.ui.seeMore
