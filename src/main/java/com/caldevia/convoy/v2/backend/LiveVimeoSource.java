package com.caldevia.convoy.v2.backend;

import java.io.Serializable;

public class LiveVimeoSource implements Serializable {
}
