package com.pellavia.comm.entity

/** A volunteer's info. */
class VolunteerUserEntity
