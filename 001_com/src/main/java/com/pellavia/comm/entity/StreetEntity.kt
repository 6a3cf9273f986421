package com.pellavia.comm.entity

/** One entry of the user-code (street) list. */
class StreetEntity
