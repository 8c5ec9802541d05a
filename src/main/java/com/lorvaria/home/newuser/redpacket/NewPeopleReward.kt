package com.lorvaria.home.newuser.redpacket

/** The new-user red packet's reward from the backend: its coins (the backend's name, as spelled). */
data class NewPeopleReward(val rewardCoid: Double = 0.0)
